/*
 * Turns a sprite already in the scene world into a drag-and-drop piece judged against one target
 * sprite. A drop with touch state 1 settles the piece if the target overlaps it; otherwise it
 * records a wrong answer and reverts the piece. After settling, the piece takes the target's
 * z-order, plays its word, then advances the world's shared choiceIndex.
 */
package com.obmebex.lms.course.object.patch.scene.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.patch.scene.ObjectPatchSceneGame;
import com.obmebex.lms.course.object.patch.scene.ObjectPatchSceneWorld;

public class ObjectPatchSceneEntity extends DragAndDropEntityContainer<SpriteEntity> {

	/** 单个物体的动画持续时间（秒） */
	public static final float DURATION_REVERT = 0.15f;

	/** 单个物体的动画持续时间（秒） */
	public static final float DURATION_SETTLE = 0.3f;

	private ObjectPatchSceneWorld mWorld;
	private SpriteEntity mTarget;
	private String mWord;
	private int mMatchZOrder;

	public ObjectPatchSceneEntity(SpriteEntity source, SpriteEntity target, String word) {
		super(source);

		setZOrder(source.getZOrder());

		mWorld = ObjectPatchSceneGame.getInstance().getWorld();
		// The source leaves the world and this container takes its place, keeping the source's
		// z-order.
		mWorld.removeEntity(source);

		mWorld.addEntity(this);

		setScale(target.getScale());

		mTarget = target;
		mWord = word;

		// Kept for settle(): the target's z-order is applied only after the piece lands.
		mMatchZOrder = target.getZOrder();
	}

	private void throwBack() {
		mWorld.recordAnswer(false);
		mWorld.playSound("throw_1");
		revert(DURATION_REVERT);
	}

	private void settle() {
		// Touch goes off first so a settled piece cannot be dragged again.
		setTouchable(false);
		mWorld.disableHint();
		mWorld.recordAnswer(true);
		mWorld.playSound("settle_2");
		moveTo(mTarget.getPosition(), DURATION_SETTLE, new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setZOrder(mMatchZOrder);
				mWorld.sortByZOrder();
				mWorld.playSound(mWord, new SoundListener() {

					@Override
					public void onComplete(Sound event) {
						// The counter is shared by all pieces; with choicesPerRound[roundIndex] =
						// 3, the third finished word calls nextRound().
						mWorld.choiceIndex++;
						if (mWorld.choiceIndex >= mWorld.choicesPerRound[mWorld.roundIndex]) {
							mWorld.nextRound();
						}
					}
				});
			}
		});
	}

	public SpriteEntity getTarget() {
		return mTarget;
	}

	@Override
	public void onTouch(int mousePointer, float stageX, float stageY) {
		if (mousePointer == 1) {
			mWorld.playSound("click_3");
		}
		super.onTouch(mousePointer, stageX, stageY);
	}

	@Override
	public void onDrop(float stageX1, float stageY1, float stageX0, float stageY0, float diffX, float diffY) {
		if (getTouchState() == 1) {
			if (mTarget.overlaps(this)) {
				settle();
			} else {
				throwBack();
			}
		}
	}

}
