/*
 * A baby sprite wrapped as a draggable entity that replaces the raw sprite in the world and judges
 * drops against its own house and the mothers. A drop on its house or its own mother is correct.
 * The mother plays "happy" and the baby slides under her anchor. When the name sound ends, the
 * world's match count rises, and at 12 the world finishes. A drop on another mother records a
 * wrong answer, plays "worry" and reverts, while a drop elsewhere only reverts; both reverts
 * restart the idle timer.
 */
package com.obmebex.lms.course.animal.match.home.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.animal.match.home.AnimalMatchHomeGame;
import com.obmebex.lms.course.animal.match.home.AnimalMatchHomeWorld;

public class AnimalMatchHomeEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public final static float DURATION_SETTLE = 0.3f;
    public final static float DURATION_REVERT = 0.3f;
    private AnimalMatchHomeWorld mWorld;

    private String mAnimalName;
    private String mSoundEffectName;

    private SpineAnimationEntity mTarget;
    private SpriteEntity mHouse;

    public AnimalMatchHomeEntity(SpriteEntity target, SpriteEntity house, SpineAnimationEntity mom, String name, String soundEffectName) {
        super(target);

        mWorld = AnimalMatchHomeGame.getInstance().getWorld();
        // The swap leaves only this wrapper in the world, so the game singleton's world must exist
        // before construction.
        mWorld.removeEntity(target);
        mWorld.addEntity(this);

        mAnimalName = name;
        mSoundEffectName = soundEffectName;
        mTarget = mom;
        mHouse = house;
    }

    @Override
    public void onDrop(float x, float y, float sx, float sy, float speedX, float speedY) {
        // Drops are judged only in touch state 1.
        if (getTouchState() == 1) {
            SpineAnimationEntity target = null;

            // to the corresponding house
            if (mHouse.overlaps(this)) {
                playCorrectFeedback();
                return;
            } else {
                // to different moms
                for(int i = 0; i < mWorld.mommies.length; i++) {
                    if (mWorld.mommies[i].overlaps(this)) {
                        target = mWorld.mommies[i];
                        break;
                    }
                }

                if (target != null) {
                    // Mothers are compared by reference to the one given at construction.
                    if (target == mTarget) {
                        playCorrectFeedback();
                    } else {
                        playWrongFeedback(target);
                    }
                } else {
                    // dragging to other places
                    revert(DURATION_REVERT, new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            mWorld.startIdleTimer();
                        }
                    });
                }
            }
        }
    }

    private void playCorrectFeedback() {
        mWorld.disableHint();
        mWorld.recordAnswer(true);

        // The count rises only when the name sound completes, so onFinish fires as the twelfth
        // sound ends (4 types × 3 babies).
        mWorld.playSound(mAnimalName, new SoundListener() {
            @Override
            public void onComplete(Sound sound) {
                mWorld.matchCount++;
                if (mWorld.matchCount >= 3 * 4) {
                    mWorld.onFinish();
                }
            }
        });

        // Mom feedback
        mTarget.setAnimation("happy", false);
        mTarget.play();

        // Baby animation
        Vector2 target = mTarget.getAnchor().cpy().sub(getWidth()/2, getHeight());
        moveTo(target, DURATION_SETTLE, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // After the slide, the sound effect plays and status becomes 1.
                mWorld.playSound(mSoundEffectName);
                setStatus(1);
            }
        });
    }

    private void playWrongFeedback(SpineAnimationEntity target) {
        mWorld.recordAnswer(false);

        target.setAnimation("worry", false);
        target.play();

        // The wrong mother keeps her "worry" animation while the baby returns and the idle timer
        // restarts.
        revert(DURATION_REVERT, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                mWorld.startIdleTimer();
            }
        });
    }

}
