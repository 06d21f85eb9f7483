/*
 * Wraps one piece sprite as a drag-and-drop container tied to the game's current world. When a
 * drop arrives with drag state 1, it scans the world's displays for the first one that overlaps
 * both the sprite bounds and the container and is not yet settled. A hit marks that display and
 * tweens the piece onto it; a miss reverts the piece to its tray. Each settle tween ends by
 * raising placedCount and then either finishing the round or restarting the idle timer.
 */
package com.obmebex.lms.course.object.assemble.model.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.assemble.model.ObjectAssembleModelGame;
import com.obmebex.lms.course.object.assemble.model.ObjectAssembleModelWorld;

public class ObjectAssembleModelEntity extends DragAndDropEntityContainer<SpriteEntity> {

	/**
	 * Compared both with getDragState() and with each display's status; a display carrying this
	 * status accepts no further piece.
	 */
	public static final int DISPLAY_SETTLE = 1;

	public static final float DURATION_SETTLE = 0.3f;
	public static final float DURATION_REVERT = 0.15f;

	/**
	 * Field initializers run before the constructor body, so mWorld is already set when the
	 * constructor adds entities.
	 */
	private ObjectAssembleModelWorld mWorld = ObjectAssembleModelGame.getInstance().getWorld();

	public ObjectAssembleModelEntity(SpriteEntity entity) {
		super(entity);

		mWorld.addEntity(entity);
		mWorld.addEntity(this);
	}

	public void returnToTray() {
		// A missed drop counts as a wrong answer, and the idle timer restarts only after the
		// revert tween ends.
		mWorld.recordAnswer(false);
		mWorld.playSound("throw_1");
		revert(DURATION_REVERT, new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				mWorld.startIdleTimer();
			}
		});
	}

	@Override
	public void onTouch(int pointer, float x, float y) {
		if (pointer == 1) {
			mWorld.playSound("click_3");
		}

		super.onTouch(pointer, x, y);
	}

	@Override
	public void onDrop(float absoluteX, float absoluteY, float velocityX, float velocityY, float relativeX, float relativeY) {
		// Drops in any other drag state are ignored.
		if (getDragState() == DISPLAY_SETTLE) {
			mWorld.stopIdle();
			
			SpriteEntity dropped = null;

			boolean success = false;

			// 找到与拖动块重叠且尚未放置的位置
			for (int i = 0; i < mWorld.displays.length; i++) {
				// The scan goes from a to f and ignores which display this piece carries as its
				// user data.
				if (mWorld.displays[i].overlaps(getEntity().getBounds()) && mWorld.displays[i].overlaps(this) && mWorld.displays[i].getStatus() != DISPLAY_SETTLE) {
					dropped = mWorld.displays[i];
					// Marked before the settle tween starts, so a second drop during the tween
					// skips this display.
					mWorld.displays[i].setStatus(DISPLAY_SETTLE);
					success = true;
					break;
				}
			}

			if (success) {
				snapIntoPlace(dropped);
			} else {
				returnToTray();
			}
		}
	}

	public void snapIntoPlace(SpriteEntity display) {
		mWorld.disableHint();
		mWorld.recordAnswer(true);
		mWorld.playSound("build_1");
		moveTo(display.getPosition(), DURATION_SETTLE, new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// With six pieces, the sixth tween to complete reaches 6 and calls onFinish, and
				// earlier ones restart the idle timer.
				mWorld.placedCount++;
				if (mWorld.placedCount >= ObjectAssembleModelWorld.NUM_PIECES) {
					mWorld.onFinish();
				} else {
					mWorld.startIdleTimer();
				}
			}
		});
	}
}
