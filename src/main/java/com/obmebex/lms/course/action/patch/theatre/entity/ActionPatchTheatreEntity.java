/*
 * Wraps a sprite in a drag-and-drop container and judges each drop against the container's target.
 * A correct drop centres the piece on the target, runs a tween on the target and counts the
 * placement in the world's shared index. On the third correct placement a star animation plays,
 * and its completion ends the round. A wrong drop records a miss and slides the piece back. Touch
 * stays disabled from each handled drop until its animation ends.
 */
package com.obmebex.lms.course.action.patch.theatre.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.action.patch.theatre.ActionPatchTheatreGame;
import com.obmebex.lms.course.action.patch.theatre.ActionPatchTheatreWorld;

public class ActionPatchTheatreEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_SETTLE = 0.3f;
    public static final float DURATION_REVERT = 0.15f;

    private ActionPatchTheatreWorld mWorld;

    public ActionPatchTheatreEntity(SpriteEntity entity) {
        super(entity);

        // The world is read from the game singleton, so the game's world must exist before any
        // piece is built.
        mWorld = ActionPatchTheatreGame.getInstance().getWorld();

        // Swapping the wrapped sprite for this container means the world draws and routes touches
        // through the container, not the bare sprite.
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
    }

    @Override
    public void onDrop(float x, float y, float absoluteX, float absoluteY, float deltaX, float deltaY) {
        // Only drag state 1 is handled; drops in any other state are ignored.
        if (getDragState() == 1) {

            // Touch is off until a tween callback below turns it back on, so no second drag can
            // start mid-animation.
            getWorld().disableTouch();

            // 检测放置对象
            final Entity target = (Entity) getTarget();

            if (target.overlaps(this)) {
                // 放置正确
                mWorld.disableHint();
                mWorld.recordAnswer(true);

                // Aligns centres: a target centred at (200,150) with a 60x40 piece gives
                // (170,130).
                float newX = target.getCenterX() - getWidth() / 2;
                float newY = target.getCenterY() - getHeight() / 2;
                moveTo(new Vector2(newX, newY), DURATION_SETTLE, new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // 效果
                        Tween.to(target, 8, 0.5f).target(0).start(mWorld.getTweenManager());

                        // The index is shared world state counting correct placements; the third
                        // one finishes the round instead of re-enabling touch.
                        mWorld.index++;
                        if (mWorld.index >= 3) {
                            // A 0.25s pause follows the settle before the star plays.
                            mWorld.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    mWorld.playSound("ding_1");
                                    mWorld.star.setVisibility(0);
                                    mWorld.star.setPosition(mWorld.action.getCenter());
                                    mWorld.star.setAnimation("shine", false);
                                    mWorld.star.play();
                                    // The round finishes only when the star's shine animation
                                    // completes.
                                    mWorld.star.setAnimationListener(new com.obmebex.gdx.animation.AnimationListener() {
                                        @Override
                                        public void onAnimationComplete(AnimationEntity entity) {
                                            mWorld.finishRound();
                                        }
                                    });
                                }
                            }, 0.25f);
                        } else {
                            mWorld.enableTouch();
                        }
                    }
                });
            } else {
                // 放置错误
                mWorld.recordAnswer(false);
                // The piece slides back over 0.15s, and only then can the player drag again.
                revert(DURATION_REVERT, new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        mWorld.enableTouch();
                    }
                });
            }
        }
    }
}
