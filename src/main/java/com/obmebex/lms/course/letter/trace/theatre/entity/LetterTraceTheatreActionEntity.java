/*
 * A draggable sprite that traces one stroke of a letter. A touch on pointer 1 records where the
 * drag began, starts the looping letter sound and runs a first drag check. Each later drag offset
 * moves the sprite and extends the world's current drawing from that origin. Reaching the stroke's
 * end finishes the stroke, and leaving the colour match snaps back to the stroke start. A drop
 * finishes the stroke only when the sprite lies within the path; otherwise it plays a sound. All
 * checks and counters live in the shared world object taken from the game singleton.
 */
package com.obmebex.lms.course.letter.trace.theatre.entity;

import core.base.app.event.GameEventListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.letter.trace.theatre.LetterTraceTheatreGame;
import com.obmebex.lms.course.letter.trace.theatre.LetterTraceTheatreWorld;

public class LetterTraceTheatreActionEntity extends SpriteEntity implements GameEventListener, DragListener {

    final static String TAG = "LetterTraceTheatreActionEntity";

    public boolean isDragging;
    public Vector2 strokeStart;
    private Vector2 dragStart;
    private LetterTraceTheatreWorld mWorld;

    public LetterTraceTheatreActionEntity(Vector2 strokeStart, TextureRegion sprite) {
        super(sprite);
        this.setZOrder(17);
        // The world is read once here, so the entity keeps using the world that existed when it
        // was built.
        mWorld = LetterTraceTheatreGame.getInstance().getWorld();
        setPosition(strokeStart);
        this.strokeStart = strokeStart;
    }

    public void startDrag() {
        mWorld.stopSound("bubble_2");
        isDragging = true;
        mWorld.letterSprite.setLooping(true).play();
    }

    @Override
    public void onDrop(float x, float y, float originalX, float originalY, float offsetX, float offsetY) {
        // This guard ignores drops after finishAction or resetStroke has already ended the drag,
        // and drops that were never started by onTouch.
        if (isDragging) {
            // The position comes from dragStart plus the offset, not from the absolute x and y, so
            // dragStart must have been set in onTouch first.
            dragTo(dragStart.x + offsetX, dragStart.y + offsetY);
            isDragging = false;
            mWorld.letterSprite.stop();
            if (mWorld.isWithinPath(this)) {
                finishAction(false);
            } else {
                mWorld.playSound("bubble_2",null,true);
            }
        }
    }

    @Override
    public void onDrag(float x, float y, float originalX, float originalY, float offsetX, float offsetY) {
        if (isDragging) {
            if (GdxConfig.DEBUG) Gdx.app.log(TAG, "drag, x:" + x + ", y:" + offsetY);
            dragTo(dragStart.x + offsetX, dragStart.y + offsetY);

            if (mWorld.isStrokeComplete(this)) {
                // move on only when the next stroke starts where this path ends
                boolean andMove = false;
                // A next stroke is checked only when one exists, so the last stroke always
                // finishes with andMove false.
                if (mWorld.strokeIndex + 1 < mWorld.strokeCount) {
                    Vector2 nextStart = mWorld.traceData.getPoints(mWorld.strokeIndex + 1)[0];
                    // The next stroke's first point goes through adjustPoint before it is compared
                    // with the path's last point.
                    mWorld.adjustPoint(nextStart, mWorld.letterChar);
                    // Vector2.equals compares the floats exactly, so the two points must match
                    // exactly for andMove to become true.
                    if (nextStart.equals(mWorld.pathPoints[mWorld.pathPoints.length - 1])) {
                        andMove = true;
                    }
                }
                finishAction(andMove);
            } else if (!mWorld.isColorMatch(this)) {
                resetStroke();
            }
        }
    }

    public void setStrokeStart(Vector2 v2) {
        strokeStart = v2;
    }

    public void finishAction(boolean andMove) {
        isDragging = false;
        mWorld.letterSprite.stop();
        mWorld.onStrokeFinished(andMove);
    }

    public void resetStroke() {
        setPosition(strokeStart);
        isDragging = false;
        mWorld.letterSprite.stop();
        mWorld.resetStroke();
    }

    private void dragTo(float x, float y) {
        setPosition(x, y);
        // The sprite moves before the drawing extends, so both use the same point.
        mWorld.currentDraw.drawTo(x, y);
    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        // Only pointer index 1 starts a drag. Touches from other pointers are ignored.
        if (pointer == 1) {
            dragStart = getPosition();
            startDrag();
            // A zero offset checks the stroke at the start position right away.
            onDrag(x, y, dragStart.x, dragStart.y, 0, 0);
        }
    }
}
