/*
 * Turns a select sprite into a draggable item that the world holds in place of the raw sprite. On
 * its first drop with pointer 1, it flies to the next free display slot. When that tween ends, it
 * speaks the target word, moves itself from in-flight to finished, and calls onFinish once every
 * item has landed.
 */
package com.obmebex.lms.course.book.collect.tidyup.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.book.collect.tidyup.BookCollectTidyupGame;
import com.obmebex.lms.course.book.collect.tidyup.BookCollectTidyupWorld;

public class BookCollectTidyupEntity extends DragAndDropEntityContainer<SpriteEntity> {

	public static final float DURATION_SETTLE = 0.3f;

	private BookCollectTidyupWorld mWorld;

	private boolean mPlaced;

	public BookCollectTidyupEntity(SpriteEntity main, TextureRegion shadow) {
		super(main);
		// The world comes from the game singleton, so the game must already hold its world before
		// any item is built.
		mWorld = BookCollectTidyupGame.getInstance().getWorld();
		mWorld.removeEntity(main);
		mWorld.addEntity(this);
		setShadow(shadow);
	}

	@Override
	public void onTouch(int pointer, float x, float y) {
		if (pointer == 1) {
			mWorld.playSound("click_3");
		}
		super.onTouch(pointer, x, y);
	}

	@Override
	public void onDrop(float offsetX, float offsetY, float initialX, float initialY, float currentX, float currentY) {
		int pointer = getTouchState();

		// Only pointer 1 is handled, once per item; other drops do nothing here.
		if (pointer == 1 && !mPlaced) {
			// Set before the tween starts, so a later drop cannot send this item again.
			mPlaced = true;
			Gdx.app.log("BookCollectTidyupWorld", "the number of items is :" + mWorld.itemCount + "z");
			final int currentFinishedCount = mWorld.finishedCount;
			final int currentFlightCount = mWorld.inFlightCount;
			mWorld.inFlightCount++;

			mWorld.idleTime = 0;
			mWorld.playSound("throw_1", 1.5f);
			// The slot is the finished count plus the in-flight count taken before the increment;
			// with 2 finished and 1 flying, this item targets slot 3.
			moveTo(mWorld.itemSprites[currentFinishedCount + currentFlightCount].getCenter(), DURATION_SETTLE, new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					mWorld.playSounds(mWorld.targetWord);
					mWorld.finishedCount++;
					mWorld.inFlightCount--;

					if (mWorld.finishedCount >= mWorld.itemCount) {

						mWorld.onFinish();
					}
				}
			});
		}
	}
}
