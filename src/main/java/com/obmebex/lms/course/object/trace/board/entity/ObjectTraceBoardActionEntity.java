/*
 * Implements the draggable pencil icon for the trace board. A touch with pointer 1 either finishes
 * a one-point path at once or starts a drag with a looping pencil sound. Each drag or drop event
 * places the icon at its drag start plus the offset, draws the stroke there and asks the world
 * whether a point was reached. The drag then either completes the path, cancels back to the last
 * reached point if the icon left the path, or continues.
 */
package com.obmebex.lms.course.object.trace.board.entity;

import core.base.app.event.GameEventListener;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.object.trace.board.ObjectTraceBoardGame;
import com.obmebex.lms.course.object.trace.board.ObjectTraceBoardWorld;

public class ObjectTraceBoardActionEntity extends SpriteEntity implements GameEventListener, DragListener {
	/**
	 * Extra radius added around the sprite to make the touch area larger.
	 */
	public static final int TOUCH_PADDING = 15;

	public boolean isDragging;
	/**
	 * Taken from the game's world when the entity is built, so that world must already exist at
	 * that point.
	 */
	private ObjectTraceBoardWorld mWorld = ObjectTraceBoardGame.getInstance().getWorld();
	private Vector2 dragStart;
	/**
	 * Position the icon jumps back to on cancel. It is first the path's point 0, then a copy of
	 * the icon position from the last reached point or drop.
	 */
	private Vector2 drawStart;

	public ObjectTraceBoardActionEntity(Vector2 drawPosition, TextureRegion region) {
		super(region);
		setPosition(drawPosition);
		drawStart = drawPosition;
	}

	private void moveTo(float x, float y) {
		setPosition(x, y);
		mWorld.traceDraw.drawTo(x, y);
	}

	public void cancelDrag() {
		setPosition(drawStart);
		isDragging = false;
		mWorld.cancelStroke();
	}

	@Override
	public void onDrop(final float startX, final float startY, final float x, final float y, float offsetX, float offsetY) {
		if (isDragging) {
			// The position comes from the drag start plus the offset, not from the drop
			// coordinates. A drop that stays on the path without completing it keeps the icon
			// there for the next drag.
			moveTo(dragStart.x + offsetX, dragStart.y + offsetY);

			mWorld.checkPoint(this);
			mWorld.stopPencil();
			setDrawStart(getPosition().cpy());

			isDragging = false;
			if (mWorld.isComplete()){
				mWorld.advanceTrace();
			} else if (!mWorld.isInsideTarget(this)) {
				cancelDrag();
			}
		}
	}

	@Override
	public void onDrag(final float startX, final float startY, final float x, final float y, float offsetX, float offsetY) {
		if (isDragging) {
			moveTo(dragStart.x + offsetX, dragStart.y + offsetY);

			mWorld.checkPoint(this);
			// Finishing waits until the icon starts moving away from the last point, so the drag
			// can settle onto that point first.
			if (mWorld.isComplete() && mWorld.isMovingAway(this)) {
				finishDrag();
			} else if (!mWorld.isInsideTarget(this)) {
				cancelDrag();
			}
		}
	}

	public void setDrawStart(Vector2 start) {
		drawStart = start;
	}

	@Override
	public Shape2D getBoundingRectangle() {
		// The touch area is a circle, not a rectangle. A 60 by 40 sprite gives a radius of 30 + 15
		// = 45.
		return new Circle(getPosition(), Math.max(getWidth(), getHeight()) / 2.0f + TOUCH_PADDING);
	}

	public void finishDrag() {
		isDragging = false;
		mWorld.stopPencil();
		mWorld.advanceTrace();
	}

	@Override
	public void onTouch(int pointer, float x, float y) {
		if (pointer == 1) {
			// A one-point path needs no drag: the icon jumps to the touch and the path advances.
			if (mWorld.pointSets.length == 1) {
				moveTo(x, y);
				mWorld.advanceTrace();
			} else {
				isDragging = true;
				mWorld.playSound("pencil_1", null, true);
				dragStart = getPosition().cpy();
			}
		}
	}
}
