/*
 * Draggable choice wrapper that replaces its scene sprite in the world and decides on drop whether
 * it is the item the current bubble asks for. A wrong drop records a miss and tweens back, turning
 * touch on again afterwards. A right drop records a hit, stops the crying sound and tweens onto
 * the animal's center, then hands over to the world's onChoicePlaced.
 */
package com.obmebex.lms.course.baby.find.zoo.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.baby.find.zoo.BabyFindZooGame;
import com.obmebex.lms.course.baby.find.zoo.BabyFindZooWorld;

public class BabyFindZooEntity extends DragAndDropEntityContainer<SpriteEntity> {

	private BabyFindZooWorld mWorld;

	public static final float DURATION_REVERT = 0.25f;
	public static final float DURATION_SETTLE = 0.5f;
	public static final float DURATION_CHARGE = 2f;

	public static final int TYPE_HEAD = 0;
	public static final int TYPE_TOP = 1;
	public static final int TYPE_BOTTOM = 2;

	public BabyFindZooEntity(SpriteEntity entity) {
		super(entity);
		mWorld = BabyFindZooGame.getInstance().getWorld();

		mWorld.removeEntity(entity);
		mWorld.addEntity(this);

	}

	private void throwAway() {
		mWorld.recordAnswer(false);
		mWorld.playSound("throw_1");
		revert(DURATION_REVERT, new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				BabyFindZooEntity.this.setTouchable(true);
			}
		});
	}

	private void moveToAnimal() {
		mWorld.disableHint();
		mWorld.recordAnswer(true); // 给成功加一次计分
		mWorld.playGenericFeedback();
		mWorld.stopSound("cry_1");
		// Subtracting half the width and height makes the sprite's center land on the animal's
		// center.
		moveTo(new Vector2(mWorld.currentAnimal.getCenterX() - getWidth() / 2, mWorld.currentAnimal.getCenterY() - getHeight() / 2), DURATION_SETTLE,
				new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						touchState = 1;
						mWorld.onChoicePlaced();
					}
				});
	}

	@Override
	public void onDrop(float targetX, float targetY, float offsetX, float offsetY, float endX, float endY) {
		// Acts only while touch state is 1, and switches touch off first so the sprite cannot be
		// grabbed during either tween.
		if (this.getTouchState() == 1) {
			this.setTouchable(false);
			// 如果放的地方不对，就返回
			if (mWorld.bubbleItem == null || mWorld.bubbleItem.getAttachedEntity() != this) {
				throwAway();
			} else {
				moveToAnimal();
			}
		}
	}

	@Override
	public void onTouch(int p, float x, float y) {
		if (getTouchState() == 0) {
			mWorld.playSound("click_3");
		}
		super.onTouch(p, x, y);
	}
}
