/*
 * Makes a sprite a horizontally draggable piece in an ordering puzzle whose slot order is the
 * world's pieces array. While it is dragged, its center passing over an idle neighbour slides that
 * neighbour into the dragged piece's home x. The dragged piece then takes the neighbour's x as its
 * new home, and the two array entries swap. On release the piece reverts home, and the world
 * either finishes or re-enables touch.
 */
package com.obmebex.lms.course.object.puzzle.order.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.puzzle.order.ObjectPuzzleOrderGame;
import com.obmebex.lms.course.object.puzzle.order.ObjectPuzzleOrderWorld;

public class ObjectPuzzleOrderEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_REVERT = 0.15f;
    public static final float DURATION_SETTLE = 0.3f;
    public static final float DURATION_MOVE = 0.3f;

    public static final int STATUS_MOVING = 101;

    private ObjectPuzzleOrderWorld mWorld;

    private int mOrderIndex;

    public ObjectPuzzleOrderEntity(SpriteEntity sprite, int index) {
        super(sprite);

        // Swaps the plain sprite out of the world and registers this container in its place, so
        // the world draws and touches the wrapper instead.
        mWorld = ObjectPuzzleOrderGame.getInstance().getWorld();
        mWorld.removeEntity(sprite);
        mWorld.addEntity(this);

        mOrderIndex = index;
    }

    public int getOrderIndex() {
        return mOrderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        mOrderIndex = orderIndex;
    }

    @Override
    public void onDrop(float touchX, float touchY, float worldX, float worldY, float originalDragX, float originalDragY) {
        // Only a piece that onDrag marked with status 1 reacts; resetting it to 0 lets it serve as
        // a swap target again.
        if (getStatus() == 1) {
            setStatus(0);
            // Touch stays off until the revert tween ends, so no new drag can start mid-animation.
            mWorld.disableTouch();
            mWorld.playSound("puzzle_4");
            revert(DURATION_REVERT, new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    if (mWorld.isSolved()) {
                        mWorld.onFinish();
                    } else {
                        mWorld.enableTouch();
                    }

                }

            });
        }
    }

    @Override
    public void onDrag(float touchX, float touchY, float worldX, float worldY, float originalDragX,
            float originalDragY) {
        setStatus(1);

        // 限制在场景宽度内
        if (worldX + originalDragX <= 0) {
            originalDragX = 0 - worldX;
        } else if (worldX + originalDragX + getWidth() >= mWorld.getWidth()) {
            originalDragX = mWorld.getWidth() - worldX - getWidth();
        }

        int i = 0;
        for (int n = mWorld.pieces.length; i < n; i++) {
            // The dragged piece has status 1 and sliding neighbours have STATUS_MOVING, so only
            // idle other pieces can be swapped.
            if (mWorld.pieces[i].contains(getCenterX(), getCenterY())
                    && mWorld.pieces[i].getStatus() == 0) {
                mWorld.playSound("move_2");
                final ObjectPuzzleOrderEntity target = mWorld.pieces[i];
                target.setStatus(STATUS_MOVING);
                Tween.to(target, 1, DURATION_MOVE)
                        .target(getOriginalX())
                        .ease(Linear.INOUT)
                        .start(mWorld.getTweenManager())
                        .setCallback(new TweenCallback() {

                            @Override
                            public void onEvent(int type, BaseTween<?> tween) {
                                target.setStatus(0);
                            }

                        });

                setOriginalPosition(target.getX(), getOriginalY());

                int targetIndex = -1;
                for (int j = 0, m = mWorld.pieces.length; j < m; j++) {
                    if (mWorld.pieces[j] == this) {
                        targetIndex = j;
                    }
                }

                // Keeps the array order matching the on-screen slot order after the swap.
                ObjectPuzzleOrderEntity temp = mWorld.pieces[i];
                mWorld.pieces[i] = mWorld.pieces[targetIndex];
                mWorld.pieces[targetIndex] = temp;

                mWorld.setHintRepeatDelay(mWorld.getHintRepeateDelay() * 2);
                break;
            }
        }

        // Passing 0 as the vertical offset pins the drag to horizontal movement.
        super.onDrag(touchX, touchY, worldX, worldY, originalDragX, 0);
    }

}
