/*
 * Combines a scene's bar and two claw sprites into one entity and animates the claw game's grab
 * sequence with tweens. The constructor takes over the three scene entities, and draw re-places
 * the sprites from this entity's position each frame. A correct pick runs grab, which chains
 * through tween callbacks into liftEntity, then deliverEntity, ending in the world's
 * moveBoatToAnswer; a wrong pick runs shake. moveToEntity, shake and grab turn touch off, and only
 * moveToEntity and shake turn it back on when their animation completes.
 */
package com.obmebex.lms.course.object.find.claw.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.entity.action.EntityAction;
import lib.game.core.action.effect.ShakeAction;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.object.find.claw.ObjectFindClawGame;
import com.obmebex.lms.course.object.find.claw.ObjectFindClawWorld;

/**
 * 抓取手型
 */
public class ObjectFindClawHand extends SpriteEntity {
	
	public final static int STATUS_IDLE = 0;
	public final static int STATUS_DRAGGING = 1;
	public final static int STATUS_SETTLING = 2;
	public final static int STATUS_REVERTING = 3;
	public final static int STATUS_MATCHED = 4;
	
	/**
	 * Left and right angles mirror each other, so closing swings each claw 30 degrees: left from
	 * 15 to -15, right from -15 to 15.
	 */
	public final static float LEFT_GRAB = -15.0f; // 左边抓取时的角度
	public final static float LEFT_INIT = 15.0f; // 左边初始角度

	public final static float RIGHT_GRAB = 15.0f; // 右边抓取时的角度
	public final static float RIGHT_INIT = -15.0f; // 右边初始角度
	
	/**
	 * The constructor starts the hand at the bar's scene Y minus this length, and grab tweens Y by
	 * plus the same amount.
	 */
	public final static float EXTRACT_LENGTH = 120f; // 长度
	
	public final static float DURATION_MOVE = 1.0f; // 时间
	public final static float DURATION_EXIT = 1.0f;
	public final static float DURATION_SHAKE = 0.25f;
	public final static float DURATION_GRAB = 1.0f;
	public final static float DURATION_UP = 1.0f;
	public final static float DURATION_DOWN = 1.0f;
	public final static float DURATION_INSIDE = 1.0f;
	public final static float DURATION_RELEASE = 1.0f;
	public final static float DURATION_SLIDE = 0.5f;
	/**
	 * The drop tweens in liftEntity share the 0.5-second slide duration.
	 */
	public final static float DURATION_DROP = DURATION_SLIDE;

	/**
	 * liftEntity subtracts half the entity's scaled height from this value, e.g. height 100 at
	 * scale 1 gives a Y target of 190.
	 */
	public final static float DROP_ENTRANCE_Y = 240; // 掉落到入口处的Y坐标
	
	
	private ObjectFindClawWorld mWorld;
	/**
	 * A separate copy of the starting position, so deliverEntity can tween the hand back after
	 * moveToEntity and grab have moved it.
	 */
	private Vector2 mOrgPosition; // 原始坐标
	
	private Sprite mLeft;
	private Sprite mRight;
	private Sprite mBar;
	/**
	 * Offsets of each claw from the bar, taken from the scene layout before those entities are
	 * removed; draw adds them to the entity position every frame.
	 */
	private Vector2 mLeftRelative;
	private Vector2 mRightRelative;

	/**
	 * 创建
	 * 
	 * @param hand
	 * @param left
	 * @param right
	 */
	public ObjectFindClawHand(SpriteEntity hand, SpriteEntity left, SpriteEntity right) {
		// The entity takes the bar's size and X, with Y reduced by EXTRACT_LENGTH; its own sprite
		// is empty, since draw renders only the bar and claws.
		super(hand.getX(), hand.getY() - EXTRACT_LENGTH, hand.getWidth(), hand.getHeight(), new Sprite());
		
		mWorld = ObjectFindClawGame.getInstance().getWorld();
		mOrgPosition = getPosition().cpy();
		
		mBar = hand.getSprite();
		mLeft = left.getSprite();
		mRight = right.getSprite();
		
		// Rotation pivots for each claw; the initial angles give the open pose that grab closes
		// from and liftEntity tweens back to.
		mLeft.setOrigin(50f, 12f);
		mRight.setOrigin(12f, 12f);
		mLeft.setRotation(LEFT_INIT);
		mRight.setRotation(RIGHT_INIT);

		mLeftRelative = new Vector2(left.getX() - hand.getX(), left.getY() - hand.getY());
		mRightRelative = new Vector2(right.getX() - hand.getX(), right.getY() - hand.getY());
		
		// This entity replaces the three scene entities, then the world re-sorts so the z-order
		// set here, 1, takes effect.
		mWorld.addEntity(this);
		mWorld.removeEntity(hand);
		mWorld.removeEntity(left);
		mWorld.removeEntity(right);
		
		setZOrder(STATUS_DRAGGING);
		mWorld.sortByZOrder();
	}
	
	/**
	 * 移动至实体上方
	 * @param entity
	 */
	public void moveToEntity(SpriteEntity entity) {
		// Touch stays off while the hand slides, until the completion callback below. The X target
		// centers the hand over the entity: entity X 300, width 100 and hand width 60 give 300 +
		// 50 - 30 = 320.
		getWorld().disableTouch();
		mWorld.playSound("claw_2");

		// 计算使Claw居中于实体上方的X坐标
		float targetPosition = entity.getX() + entity.getWidth() / 2.0f - getWidth() / 2.0f;
		// 动画效果 移动
		Tween.to(this, 1, DURATION_MOVE).target(targetPosition)
				.start(getWorld().getTweenManager()).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (type == TweenCallback.COMPLETE) {
							getWorld().enableTouch();
						}
					}
				});
	}

	/**
	 * 抬起实体并投入入口
	 * @param entity 实体
	 */
	public void liftEntity(final SpriteEntity entity) {
		
		// 以把手顶部中央为中心缩小
		mBar.setOrigin(mBar.getWidth() / 2.0f, mBar.getHeight());
		// The bar, both claws and the held entity all tween to 0.7 over one second, so the object
		// shrinks together with the hand.
		Tween.to(mBar, 5, DURATION_MOVE).target(0.7f).start(
				getWorld().getTweenManager());
		Tween.to(mLeft, 5, DURATION_MOVE).target(0.7f).start(
				getWorld().getTweenManager());
		Tween.to(mRight, 5, DURATION_MOVE).target(0.7f).start(
				getWorld().getTweenManager());
		Tween.to(entity, 7, DURATION_MOVE).target(0.7f).start(
				getWorld().getTweenManager());

		// 上移
		Tween.to(this, 2, DURATION_MOVE)
			.target(getY() - mBar.getHeight() * 0.3f).start(getWorld().getTweenManager());
		// The entity moves by 0.35 of the bar's height against the hand's 0.3, e.g. 70 against 60
		// for a bar 200 high; both targets use positions read now, before any tween runs.
		Tween.to(entity, 2, DURATION_MOVE)
			.target(entity.getY() - mBar.getHeight() * 0.35f).start(getWorld().getTweenManager());
		// After the one-second delay the claws reopen to their initial angles, from second 1 to
		// second 2.
		Tween.to(mLeft, 4, DURATION_GRAB)
			.target(LEFT_INIT).delay(DURATION_INSIDE).start(getWorld().getTweenManager());
		Tween.to(mRight, 4, DURATION_GRAB)
			.target(RIGHT_INIT).delay(DURATION_INSIDE).start(getWorld().getTweenManager());

		// 把物体放在入口处再旋转
		Tween.to(entity, 2, DURATION_DROP)
			.target(DROP_ENTRANCE_Y - entity.getHeight() / 2.0f * entity.getScale()).delay(DURATION_SHAKE * 6).start(getWorld().getTweenManager());
		// The drop tweens start at 6 × 0.25 = 1.5 seconds and end at 2.0, overlapping the claws
		// reopening; the drop's Y target uses the entity's scale as read when liftEntity is
		// called, before the 0.7 tween.
		Tween.to(entity, 7, DURATION_DROP)
			.target(0).delay(DURATION_SHAKE * 6).start(getWorld().getTweenManager());

		// The rotation to 720 is the last of the three drop tweens, all sharing one delay and
		// duration, and its callback hands the entity to deliverEntity.
		Tween.to(entity, 4, DURATION_DROP)
			.target(720f).delay(DURATION_SHAKE * 6).start(getWorld().getTweenManager()).setCallback(new TweenCallback() {
				public void onEvent(int type, BaseTween<?> source) {
					deliverEntity(entity);
				}
		});
	}
	
	public void deliverEntity(SpriteEntity entity)
	{
		Entity exit = mWorld.exit;
		Entity boat = mWorld.boat;
		
		mWorld.playSound("slide_2");
		
		// The position tween and the type-7 tween on the hand run together as one parallel
		// timeline, started by the final push.
		Timeline timeLine = Timeline.createParallel();
		Tween tween1 = Tween.to(this, 3, 1.0f).target(mOrgPosition.x, mOrgPosition.y);
		Tween tween2 = Tween.to(this, 7, 1.0f).target(1);
		timeLine.push(tween1);
		timeLine.push(tween2).start(getWorld().getTweenManager());
		
		Tween.to(mBar, 5, 1.0f).target(1).start(getWorld().getTweenManager());
		Tween.to(mLeft, 5, 1.0f).target(1).start(getWorld().getTweenManager());
		Tween.to(mRight, 5, 1.0f).target(1).start(getWorld().getTweenManager());
		
		// The entity is centered horizontally on the exit and vertically on a quarter of the
		// exit's height: exit Y 100, height 80 and entity height 40 give 100 + 20 - 20 = 100.
		entity.setPosition(exit.getCenterX() - entity.getWidth() / 2.0f, exit.getY() + exit.getHeight() / 4.0f - entity.getHeight() / 2.0f);
		entity.setRotation(0);
		Tween.to(entity, 7, 1.0f).target(1).start(getWorld().getTweenManager());
		// The Y target is three sevenths of the boat's height above its Y, minus the entity's
		// height: boat Y 0, height 140 and entity height 40 give 20.
		Tween.to(entity, 3, 1.0f).target(boat.getCenterX() - entity.getWidth() / 2.0f, boat.getY() + boat.getHeight() / 7.0f * 3.0f - entity.getHeight()).start(getWorld().getTweenManager()).setCallback(new TweenCallback() {
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					mWorld.moveBoatToAnswer();
				}
			}
		});
	}
	
	/**
	 *  抓取失败晃动
	 */
	public void shake(){
		// A wrong answer is recorded, then ShakeAction runs for 0.25 seconds with repeat count 1;
		// touch returns only when the action completes.
		mWorld.disableTouch();
		mWorld.recordAnswer(false);
		EntityAction pathHelper = new ShakeAction(0, 20.0f).setDuration(DURATION_SHAKE).setRepeatCount(1);
		pathHelper.setCallback(new TweenCallback() {
			public void onEvent(int type, BaseTween<?> source) {
				if (type == TweenCallback.COMPLETE) {
					getWorld().enableTouch();
				}
			}
		});
		addAction(pathHelper);
	}
	
	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch)
	{
		// Sprites are repositioned every frame from the entity position, so tweening the entity
		// moves bar and claws together; the claws are drawn after the bar, on top of it.
		mBar.setPosition(getX(), getY());
		
		mLeft.setPosition(getX() + mLeftRelative.x, getY() + mLeftRelative.y);
		mRight.setPosition(getX() + mRightRelative.x, getY() + mRightRelative.y);

		mBar.draw(batch);
		mLeft.draw(batch);
		mRight.draw(batch);
	}
	
	/**
	 * 最终的抓取过程
	 * @param entity
	 */
	public void grab(final SpriteEntity entity){
		// Sequence: Y moves by EXTRACT_LENGTH over second 0 to 1, the claws close over seconds 1
		// to 2, a sound plays at 2, and hand and entity move to the starting X over seconds 2 to
		// 3.
		mWorld.disableTouch();
		// 去提示
		mWorld.disableHint();
		
		mWorld.recordAnswer(true);
		
		// 播放音效
		mWorld.playSound("claw_1");

		// 抬起手并合拢爪子
		Tween.to(this, 2, DURATION_UP)
			.target(getY() + EXTRACT_LENGTH).start(getWorld().getTweenManager());
		Tween.to(mLeft, 4, DURATION_GRAB)
			.target(LEFT_GRAB).delay(DURATION_INSIDE).start(getWorld().getTweenManager());
		Tween.to(mRight, 4, DURATION_GRAB)
			.target(RIGHT_GRAB).delay(DURATION_INSIDE).start(getWorld().getTweenManager());

		// 2秒后播放音效
		mWorld.schedule(new Timer.Task() {
			@Override
			public void run() {
				mWorld.playSound("claw_2");
			}
		}, 2f);
		
		// 移回初始X坐标
		Tween.to(this, 3, DURATION_EXIT).target(mOrgPosition.x,  getY()).delay(DURATION_EXIT * 2).start(getWorld().getTweenManager());
		
		// 实体随手一起移动
		Tween.to(entity, 3, DURATION_EXIT).target(entity.getX() + mOrgPosition.x - getX(),
				entity.getY() - EXTRACT_LENGTH).delay(DURATION_EXIT * 2).start(getWorld().getTweenManager()).setCallback(new TweenCallback() {
			// The entity's X target adds the hand's travel back to mOrgPosition.x, computed now,
			// so both shift equally; e.g. a hand at 320 returning to 100 shifts the entity by
			// -220. Completion chains into liftEntity.
			public void onEvent(int type, BaseTween<?> source) {
				liftEntity(entity);
			}});
		
	}
}
