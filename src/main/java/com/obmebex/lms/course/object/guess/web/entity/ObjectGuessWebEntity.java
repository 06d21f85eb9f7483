/*
 * Makes a choice sprite draggable and judges its drop against the current round's word. After a
 * drop, touch is switched off and the entity's name is compared with the game argument at the
 * world's currentIndex. A match records it and calls onGuessCorrect, which runs the round
 * transition. A miss records it and reverts the entity, and touch is switched on again only once
 * the revert completes.
 */
package com.obmebex.lms.course.object.guess.web.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.guess.web.ObjectGuessWebGame;
import com.obmebex.lms.course.object.guess.web.ObjectGuessWebWorld;

public class ObjectGuessWebEntity extends DragAndDropEntityContainer<SpriteEntity> {

	/**
	 * Taken from the singleton at construction, so choices built inside the world's own callbacks
	 * see that world.
	 */
	private ObjectGuessWebWorld mWorld = ObjectGuessWebGame.getInstance().getWorld();

	private String mName;

	public static final float DURATION_REVERT = 0.25f;

	public ObjectGuessWebEntity(SpriteEntity entity, String name) {
		super(entity);

		mName = name;
	}

	/**
	 * Unlike a correct answer, a wrong one leaves the round unchanged, and the same choices stay
	 * draggable once touch returns.
	 */
	private void onWrongAnswer() {
		mWorld.recordAnswer(false);

		// 恢复原位
		this.revert(DURATION_REVERT, new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				mWorld.enableTouch();
			}
		});
	}

	private void onCorrectAnswer() {
		mWorld.recordAnswer(true);

		mWorld.onGuessCorrect();
	}

	@Override
	public void onTouch(int pointer, float x, float y) {
		if (pointer == 1) {
			mWorld.playSound("click_3");
		}

		super.onTouch(pointer, x, y);
	}

	@Override
	public void onDrop(float stageX, float stageY, float x, float y, float localX, float localY) {
		// Drops in any touch state other than 1 are ignored.
		if (getTouchState() != 1) {
			return;
		}

		mWorld.disableTouch();

		// mName must be non-null, and currentIndex must index the arguments array.
		if (mName.equals(mWorld.getGame().getArguments()[mWorld.currentIndex])) {
			this.onCorrectAnswer();
		} else {
			this.onWrongAnswer();
		}
	}
}
