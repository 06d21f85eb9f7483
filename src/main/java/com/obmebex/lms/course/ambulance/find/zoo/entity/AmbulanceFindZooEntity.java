/*
 * Makes an animal sprite draggable and holds its three animations: well, hurt and bandaged.
 * setHurt picks which of the first two shows. Touching an idle animal plays sounds and starts the
 * ambulance animation. Dropping a hurt animal delivers it, and dropping a well one records a miss
 * and slides it back. A delivery moves the animal into the ambulance and drives both away. The
 * animal then returns to its start bandaged, a star and a thank-you play, and the world's turn
 * advances to the next round or the finish.
 */
package com.obmebex.lms.course.ambulance.find.zoo.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.entity.action.MoveAction;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.ambulance.find.zoo.AmbulanceFindZooGame;
import com.obmebex.lms.course.ambulance.find.zoo.AmbulanceFindZooWorld;

public class AmbulanceFindZooEntity extends DragAndDropEntityContainer<FrameAnimationEntity> {

    AmbulanceFindZooWorld mWorld;

    public static final float DURATION_SETTLE = 0.5f;
    public static final float DURATION_EXIT = 2.5f;

    private FrameAnimation mWell;
    private FrameAnimation mHurt;
    FrameAnimation mBandaged;

    private boolean mIsHurt;

    public AmbulanceFindZooEntity(FrameAnimationEntity entity, FrameAnimation wellSprite,
                                  FrameAnimation hurtSprite, FrameAnimation bandaged) {
        super(entity);
        // The world comes from the game singleton, so it must exist before animals are built.
        mWorld = AmbulanceFindZooGame.getInstance().getWorld();
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);

        mWell = wellSprite;
        mHurt = hurtSprite;
        mBandaged = bandaged;

        // Copying the wrapped sprite's z-order keeps the wrapper layered where the sprite was.
        setZOrder(entity.getZOrder());

        // Every animal starts well, and startRound later sets the one that is hurt.
        getEntity().setFrameAnimation(wellSprite);
    }

    /**
     * Handles a drop of a well animal: it records a miss, sends a revert event, plays the throw
     * and close sounds, then slides the animal back over 0.5s. Afterwards it pauses the ambulance
     * animation the touch started and re-enables touch.
     */
    private void revertDrop() {
        mWorld.recordAnswer(false);
        mWorld.sendEvent("revert", new String[0]);
        mWorld.playSound("throw_1");
        mWorld.playSound("close_1");
        revert(DURATION_SETTLE, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.ambulanceOpen.pause();
                mWorld.enableTouch();
            }
        });
    }

    private void deliverToAmbulance() {
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        // The start position is captured before the move so the animal can be placed back after
        // driving off.
        final Vector2 vector = new Vector2(getOriginalX(), getOriginalY());
        // The x is the ambulance's centre and the y is its centre minus half the animal's height:
        // an ambulance at (400,100) sized 300x200 with an 80-high animal gives (550,160).
        moveTo(new Vector2(mWorld.ambulanceOpen.getX() + mWorld.ambulanceOpen.getWidth() /2,
                mWorld.ambulanceOpen.getY() + mWorld.ambulanceOpen.getHeight() /2
                        - getHeight() /2), DURATION_SETTLE, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.playSound("ambulance", null,
                        false, 0.6f);
                // Stops the ambulance loop and the cry started in startRound.
                mWorld.ambulanceOpen.stop();
                mWorld.playSound("close_1");
                mWorld.stopSound("cry_1");

                // The ambulance and the animal get identical MoveActions, with 2.5s duration and
                // 0.25s delay, so they leave together.
                mWorld.ambulanceSet.runAction(new MoveAction(1, 1).setDuration(DURATION_EXIT).setDelay(0.25f));
                runAction(new MoveAction(1, 1).setDuration(DURATION_EXIT).setDelay(0.25f))
                        .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // The animal reappears at its start position showing the bandaged
                        // animation.
                        setPosition(vector);
                        getEntity().setFrameAnimation(mBandaged);
                        getEntity().play();
                        mWorld.playSound("ding_1");
                        mWorld.star.setAnimation("shine", false);
                        mWorld.star.setCenter(getCenterX(), getCenterY());
                        mWorld.star.play();
                        // The thank-you waits for the star's full duration, and the turn advances
                        // 1s after the thank-you ends.
                        mWorld.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                mWorld.playThankYou(new SoundListener() {
                                    @Override
                                    public void onComplete(Sound event) {
                                        mWorld.schedule(new Timer.Task() {
                                            @Override
                                            public void run() {
                                                mWorld.turn++;
                                                // Four turns cover the four animals in animalOrder;
                                                // any lower count starts the next round.
                                                if (mWorld.turn >= 4) {
                                                    mWorld.onFinish();
                                                } else {
                                                    mWorld.startRound();
                                                }
                                            }
                                        }, 1);
                                    }
                                });
                            }
                        }, mWorld.star.getDuration());
                    }
                });
            }
        });
    }

    public boolean isHurt() {
        return mIsHurt;
    }

    /**
     * Switching always restarts playback, so the new animation runs at once.
     */
    public void setHurt(boolean isHurt) {
        mIsHurt = isHurt;
        if (isHurt) {
            getEntity().setFrameAnimation(mHurt);
        } else {
            getEntity().setFrameAnimation(mWell);
        }
        getEntity().play();
    }

    @Override
    public void onDrop(float x, float y, float stageX, float stageY, float deltaX, float deltaY) {
        // Only drag state 1 is handled, as in the other drag entities.
        if (getDragState() == 1) {

            // Touch stays off until revertDrop's callback or the next round's ambulance arrival
            // re-enables it.
            mWorld.disableTouch();

            // 检测放置对象
            if (mIsHurt) {
                deliverToAmbulance();
            } else {
                revertDrop();
            }
        }
    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        // The sounds and the ambulance animation fire only for pointer 1 while not dragging, and
        // the super call still handles every touch for dragging.
        if (pointer == 1 && getDragState() == 0) {
            mWorld.playSound("click_3");
            mWorld.ambulanceOpen.play();
            mWorld.playSound("open_1");
        }
        super.onTouch(pointer, x, y);
    }
}
