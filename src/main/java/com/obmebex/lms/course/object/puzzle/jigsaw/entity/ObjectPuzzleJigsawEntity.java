/*
 * Wraps one small jigsaw sprite as a draggable piece with a single target slot. The constructor
 * swaps the sprite for this container in the world fetched from the game instance, so that world
 * must already exist. A drop onto an overlapping slot plays a sound, records a correct answer and
 * slides the piece into place, after which the world's matchedCount rises. Reaching NUM_PUZZLE
 * ends the round, and any other judged drop records a miss, plays a throw sound and slides the
 * piece back.
 */
package com.obmebex.lms.course.object.puzzle.jigsaw.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.puzzle.jigsaw.ObjectPuzzleJigsawGame;
import com.obmebex.lms.course.object.puzzle.jigsaw.ObjectPuzzleJigsawWorld;

public class ObjectPuzzleJigsawEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_REVERT = 0.15f;
    public static final float DURATION_SETTLE = 0.3f;

    private ObjectPuzzleJigsawWorld mWorld;

    public ObjectPuzzleJigsawEntity(SpriteEntity entity) {
        super(entity);
        mWorld = ObjectPuzzleJigsawGame.getInstance().getWorld();
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
    }

    @Override
    public void onTouch(int pointer, float originX, float originY) {
        if (pointer == 1) {
            mWorld.playSound("click_3");
        }
        super.onTouch(pointer, originX, originY);
    }

    @Override
    public void onDrop(float pointerX, float pointerY, float x, float y, float dx, float dy) {
        // Only a piece with exactly one target is judged; the world gives each piece its slot in
        // onEnter.
        if (getTargetCount() == 1) {
            Entity smallPuzzle = (Entity) getTarget();
            // Overlapping the slot is enough to count; the drop coordinates are not used.
            if (smallPuzzle.overlaps(this)) {
                settle(smallPuzzle);
            } else {
                revert();
            }
        }
    }

    private void settle(Entity smallPuzzle) {
        // Touch is disabled before the tween starts so that a settled piece cannot be dragged
        // again.
        setTouchable(false);
        mWorld.resetHintAnimation();
        mWorld.recordAnswer(true);
        mWorld.playSound("puzzle_5");
        moveTo(smallPuzzle.getPosition(), DURATION_SETTLE, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Counted only after the tween finishes; for example, the sixth callback brings
                // matchedCount to 6 and triggers onFinish.
                mWorld.matchedCount++;
                if (mWorld.matchedCount >= ObjectPuzzleJigsawWorld.NUM_PUZZLE) {
                    mWorld.onFinish();
                }
            }
        });
    }

    private void revert() {
        mWorld.recordAnswer(false);
        mWorld.playSound("throw_1");
        revert(DURATION_REVERT, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {

            }
        });
    }
}
