/*
 * Makes one draggable tangram piece that takes the place of its select sprite in the world and is
 * judged on drop against its target display sprite. A drop that overlaps the target settles the
 * piece there, records a right answer and adds to the world's completedCount, and the piece that
 * reaches NUM_PUZZLE ends the round. Any other drop records a wrong answer and sends the piece
 * back.
 */
package com.obmebex.lms.course.object.puzzle.tangram.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.puzzle.tangram.ObjectPuzzleTangramGame;
import com.obmebex.lms.course.object.puzzle.tangram.ObjectPuzzleTangramWorld;

public class ObjectPuzzleTangramEntity extends DragAndDropEntityContainer<SpriteEntity> {

	public static final float SETTLE_DURATION = 0.3f;
	public static final float REVERT_DURATION = 0.15f;
	
	private SpriteEntity mDisplay;

	/**
	 * The world is taken from the shared game when the piece is created, so pieces must be built
	 * while that world is current, as onEnter does.
	 */
	private ObjectPuzzleTangramWorld mWorld = ObjectPuzzleTangramGame.getInstance().getWorld();

	public ObjectPuzzleTangramEntity(SpriteEntity selection, SpriteEntity display){
		super(selection);

		this.mDisplay = display;

		this.mWorld.removeEntity(selection);
		this.mWorld.addEntity(this);
	}

	private void settlePiece() {
		// A settled piece no longer takes touches, so it cannot be dragged or counted again.
		setTouchable(false);
		mWorld.disableHint();
		mWorld.recordAnswer(true);
		mWorld.playSound("puzzle_5");

		// The move lasts 0.3 s; the match sound and the count update wait until it ends.
		moveTo( mDisplay.getPosition(), SETTLE_DURATION , new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				mWorld.getAsset().getSound("match").play();
				
				mWorld.completedCount++;
				if (mWorld.completedCount >= ObjectPuzzleTangramWorld.NUM_PUZZLE) {
					mWorld.onFinish();
				}
			}
		});
	}

	private void revertPiece(){
		mWorld.recordAnswer(false);
		mWorld.playSound("throw_1");

		revert(REVERT_DURATION, new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
			}
		});

	}


	@Override
	public void onTouch(int button, float x, float y) {

		if (button == 1) {
			mWorld.playSound("click_3");
		}

		super.onTouch(button, x, y);
	}

	@Override
	public void onDrop(float startX, float startY, float x, float y, float deltaX, float deltaY) {
		// Drops are judged only in touch state 1; in any other state a drop does nothing.
		if (getTouchState() == 1) {
			if (mDisplay.overlaps(this)) {
				settlePiece();
			} else {
				revertPiece();
			}
		}
	}

	public SpriteEntity getDisplay(){
		return mDisplay;
	}

}
