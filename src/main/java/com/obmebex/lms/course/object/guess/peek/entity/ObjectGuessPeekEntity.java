/*
 * Wraps a sprite as a draggable answer whose drop is judged against the round's expected word. On
 * a drop, touch is switched off, and the entity's name is compared with the game argument at the
 * world's currentIndex. A match records a correct answer and hands control to the world's next
 * round. A miss records it, plays the retry cue, and slides the entity back before touch is
 * switched on again.
 */
package com.obmebex.lms.course.object.guess.peek.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.guess.peek.ObjectGuessPeekGame;
import com.obmebex.lms.course.object.guess.peek.ObjectGuessPeekWorld;

public class ObjectGuessPeekEntity extends DragAndDropEntityContainer<SpriteEntity> {
	/**
	 * Resolved once at construction from the game singleton, so the entity keeps using whichever
	 * world the singleton held then.
	 */
	private ObjectGuessPeekWorld mWorld = ObjectGuessPeekGame.getInstance().getWorld();

	private String mName;

	public static final float DURATION_REVERT = 0.25f;

	public ObjectGuessPeekEntity(SpriteEntity entity, String name) {
		super(entity);

		mName = name;
	}

	/**
	 * Touch comes back only in the revert callback, so the player cannot drag again while the
	 * entity is still sliding home.
	 */
	private void onWrongAnswer() {
		mWorld.recordAnswer(false);

		mWorld.playRetry();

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

		mWorld.playRound();
	}

	@Override
	public void onTouch(int pointer, float x, float y) {
		// Pointer 1 gets a click sound before the base class handles the touch as usual.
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

		// Disabled before judging so a second drop cannot be scored while this answer is still
		// being handled.
		mWorld.disableTouch();

		// With arguments {"cat","dog"} and currentIndex 1, only an entity named "dog" counts as
		// correct.
		if (mName.equals(mWorld.getGame().getArguments()[mWorld.currentIndex])) {
			this.onCorrectAnswer();
		} else {
			this.onWrongAnswer();
		}
	}
}
