/*
 * Wraps one scene animal so it responds to taps. A tap disables touch, plays the click and the
 * animal's name, and then compares this animal with the world's current target. A match records a
 * correct answer and hands off to the world's celebrate. A miss records a wrong answer and bobs
 * the animal, and touch is turned back on when that tween completes. The world is fetched from the
 * game singleton, so the game must already hold its world when animals are built.
 */
package com.obmebex.lms.course.action.find.zoo.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.event.GameEventListener;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.course.action.find.zoo.ActionFindZooGame;
import com.obmebex.lms.course.action.find.zoo.ActionFindZooWorld;

public class ActionFindZooAnimal extends SpineAnimationEntity implements GameEventListener {

	/**
	 * 跳动的高度
	 */
	public static final float LENGTH_JUMP = 50f;
	/**
	 * 跳入跳出的时间
	 */
	public static final float DURATION_JUMP = 0.5f;
	/**
	 * 动画循环延迟时间
	 */
	public static final float DURATION_ANIMATION_DELAY = 3.00f;

	private String mAnimal;

	private ActionFindZooWorld mWorld;

	private Vector2 mOrg;

	public ActionFindZooAnimal(SpineAnimationEntity entity, String animal) {
		super(entity);

		mWorld = ActionFindZooGame.getInstance().getWorld();

		// The plain entity is swapped out so that the world holds this wrapper in its place.
		mWorld.removeEntity(entity);
		mWorld.addEntity(this);

		mAnimal = animal;

		// Keeps a copy of the starting position, which reset restores after each round.
		mOrg = this.getPosition().cpy();
	}

	private void hopAway() {
		mWorld.recordAnswer(false);

		Tween.to(this, 2, 0.25f).target(getY() - LENGTH_JUMP).repeatYoyo(1, 0f)
				.start(mWorld.getTweenManager()).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// 当播放完一次之后出现动画结束的通知 (事件类型 8)
						if (type == TweenCallback.COMPLETE) {
							mWorld.enableTouch();
						}
					}
				});

		mWorld.playSound("jump", null, false, 0.2f);
	}

	private void celebrateCorrect() {
		mWorld.disableHint();

		mWorld.recordAnswer(true);

		mWorld.playSounds(new String[] { "v_b_1", mWorld.currentWord });

		mWorld.celebrate();
	}

	public String getAnimal() {
		return mAnimal;
	}

	public void reset() {
		setPosition(mOrg);
		setScale(1);
		setRotation(0);
		setZOrder(ActionFindZooWorld.ZORDER_ANIMAL);
	}

	@Override
	public void onTouch(int type, float x, float y) {
		switch (type) {
			// 点击事件
			case 1:
				mWorld.disableTouch();

				mWorld.playSound("click_3");
				mWorld.playSounds(this.getAnimal());

				// Animals are compared by name, not by object.
				if (this.getAnimal().equals(mWorld.target.getAnimal())) {
					celebrateCorrect();
				} else {
					hopAway();
				}
				break;
		}
	}

}
