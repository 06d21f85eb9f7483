/*
 * Turns a sprite into a draggable puzzle piece and judges each drop against its single target. The
 * constructor swaps the sprite for this container in the shared world, so the world must already
 * exist when a piece is built. A drop that overlaps the target settles the piece and raises the
 * world's currentPuzzle counter, and the sixth settled piece calls the world's onFinish. Any other
 * judged drop records a wrong answer and slides the piece back.
 */
package com.obmebex.lms.course.object.puzzle.fragment.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.puzzle.fragment.ObjectPuzzleFragmentGame;
import com.obmebex.lms.course.object.puzzle.fragment.ObjectPuzzleFragmentWorld;

/**
 * 碎片拼图项目
 *
 */
public class ObjectPuzzleFragmentEntity extends DragAndDropEntityContainer<SpriteEntity> {

    /**
     * Seconds for the slide back after a miss; DURATION_SETTLE is the length of the slide onto the
     * target.
     */
    public static final float DURATION_REVERT = 0.15f;
    public static final float DURATION_SETTLE = 0.3f;

    private ObjectPuzzleFragmentWorld mWorld;

    public ObjectPuzzleFragmentEntity(SpriteEntity entity) {
        super(entity);
        mWorld = ObjectPuzzleFragmentGame.getInstance().getWorld();
        // The sprite leaves the world and this container joins it instead, so the world draws and
        // touches the wrapper rather than the bare sprite.
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
    }

    @Override
    public void onTouch(int pointer, float originX, float originY) {
        // The click sound plays only for pointer value 1, but every touch is still passed on to
        // the drag handling.
        if (pointer == 1) {
            mWorld.playSound("click_3");
        }
        super.onTouch(pointer, originX, originY);
    }

    @Override
    public void onDrop(float pointerX, float pointerY, float x, float y, float dx, float dy) {
        // A drop is judged only when exactly one target is set; with none or several, nothing
        // happens here.
        if (getTargetCount() == 1) {
            Entity smallPuzzle = (Entity) getTarget();
            if (smallPuzzle.overlaps(this)) {
                settle(smallPuzzle);
            } else {
                revert();
            }
        }
    }

    private void settle(Entity smallPuzzle) {
        // Turned off first so the settled piece cannot be picked up while it slides or afterwards.
        setTouchable(false);
        mWorld.resetHintAnimation();
        mWorld.recordAnswer(true);
        moveTo(smallPuzzle.getPosition(), DURATION_SETTLE, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.playSound("click_2");
                // Counted in the tween callback, so the finish check sees a piece only after it
                // has reached its place.
                mWorld.currentPuzzle++;
                if (mWorld.currentPuzzle >= 6) {
                    mWorld.onFinish();
                }
            }
        });
    }

    private void revert() {
        mWorld.recordAnswer(false);
        revert(DURATION_REVERT, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {

            }
        });
    }
}
