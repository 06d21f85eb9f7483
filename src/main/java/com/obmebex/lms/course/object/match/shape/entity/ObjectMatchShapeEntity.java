/*
 * Turns a level sprite into a draggable answer for the shape matching game and settles each
 * release. The constructor puts this container into the world in place of the wrapped sprite. On
 * drop, overlap with the LevelListEntity stored as user data decides the outcome: a snap in counts
 * as a right answer, bursts a star and counts toward the round, while anything else reverts as a
 * wrong answer. Both paths restart the idle timer, except the snap that brings selectCount to 3,
 * which advances the round instead.
 */
package com.obmebex.lms.course.object.match.shape.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.match.shape.ObjectMatchShapeGame;
import com.obmebex.lms.course.object.match.shape.ObjectMatchShapeWorld;

public class ObjectMatchShapeEntity extends DragAndDropEntityContainer<SpriteEntity> {

    private ObjectMatchShapeWorld mWorld;

    public static final float DURATION_SETTLE = 0.3f;

    public ObjectMatchShapeEntity(SpriteEntity entity) {
        super(entity);

        mWorld = ObjectMatchShapeGame.getInstance().getWorld();

        // Removing the sprite before adding this container leaves the world holding the wrapper in
        // its place rather than both.
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
    }

    /**
     * A wrong drop counts a wrong answer, then reverts over DURATION_SETTLE and restarts the idle
     * timer.
     */
    private void returnToStart() {
        mWorld.recordAnswer(false);
        mWorld.playSound("throw_1");

        revert(DURATION_SETTLE);
        getWorld().startIdleTimer();
    }

    @Override
    public void onTouch(int pScreenX, float pX, float pY) {
        // The click only sounds when pScreenX is 1; the superclass touch handling runs either way.
        if (pScreenX == 1) {
            mWorld.playSound("click_3");
        }

        super.onTouch(pScreenX, pX, pY);
    }

    @Override
    public void onDrop(float pX, float pY, float pScreenX, float pScreenY, float pDeltaX, float pDeltaY) {
        if (getDragState() == 1) {
            // User data must hold the target LevelListEntity, otherwise this cast fails.
            LevelListEntity target = (LevelListEntity) getUserData();

            if (target.overlaps(this)) {
                snapToTarget(target);
            } else {
                returnToStart();
            }
        }
    }

    /**
     * Drag into target.
     * 
     * @param target The target drop area entity.
     */
    private void snapToTarget(final LevelListEntity target) {
        // Touch is switched off first so the item can't be grabbed again while it travels or after
        // it is placed.
        setTouchable(false);
        mWorld.recordAnswer(true);

        // Centres this item on the target: a target at x 200 with width 120, and this item 60
        // wide, gives 200 + 60 - 30 = 230.
        float dx = target.getPosition().x + target.getWidth() / 2 - getWidth() / 2;
        float dy = target.getPosition().y + target.getHeight() / 2 - getHeight() / 2;

        mWorld.playSounds(mWorld.levelName);

        // Go to target
        moveTo(new Vector2(dx, dy), DURATION_SETTLE, new TweenCallback() {

            @Override
            public void onEvent(int pType, BaseTween<?> pTween) {
                // Change image
                target.setLevel(2);

                // Hide this
                setVisibility(1);

                final SpineAnimationEntity star;
                star = new SpineAnimationEntity(getCenterX(), getCenterY(), mWorld.starAnimation);
                star.setScale(0.8f);
                star.setSkin("silver_star");
                star.setAnimation("explode", false);
                mWorld.addEntity(star);
                star.play();

                mWorld.playSound("puzzle_1");
                star.setAnimationListener(new AnimationListener() {

                    @Override
                    public void onAnimationComplete(AnimationEntity pAnimationEntity) {
                        mWorld.removeEntity(star);

                        // Counting only after the star finishes means the placement that reaches 3
                        // advances the round once its burst is gone.
                        mWorld.selectCount++;
                        if (mWorld.selectCount >= 3) {
                            mWorld.advanceRound();
                        } else {
                            getWorld().startIdleTimer();
                        }
                    }
                });
            }
        });
    }
}
