/*
 * Wraps one letter's spine animation in a drag-and-drop container that replaces it in the
 * submarine world and judges where it is dropped. Touching the letter starts its dance and looping
 * phonics and sets the ship to level 2. Dropping it stops the sound, disables touch and checks the
 * letter against the world's target letter. A wrong drop reverts the letter and restores its idle
 * state, while a correct one flies it into the ship, advances the world's counter and calls the
 * world's finish on the fourth. The entity reads and writes the world's public fields directly.
 */
package com.obmebex.lms.course.letter.find.submarine.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundClip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.letter.find.submarine.LetterFindSubmarineGame;
import com.obmebex.lms.course.letter.find.submarine.LetterFindSubmarineWorld;

public class LetterFindSubmarineEntity extends DragAndDropEntityContainer<SpineAnimationEntity> {
    public static final float DURATION_SETTLE = 1f;
    public static final float DURATION_REVERT = 0.3F;

    private LetterFindSubmarineWorld mWorld;
    private String mLetter;
    private SoundClip mPhonics;

    public LetterFindSubmarineEntity(SpineAnimationEntity spine, String letter, SoundClip phonics) {
        super(spine);

        // The world comes from the game singleton rather than a parameter, so it is whichever
        // world getInstance's game holds at construction.
        mWorld = LetterFindSubmarineGame.getInstance().getWorld();
        // Swapping the raw spine for this container makes the world hold the wrapper in the
        // spine's place.
        mWorld.removeEntity(spine);
        mWorld.addEntity(this);

        mLetter = letter;
        mPhonics = phonics;

        this.addDragListener(new DragListener() {
            @Override
            public void onDrag(Entity entity, float x, float y, float vX, float vY,
                          float pressure, float area) {
            }

            @Override
            public void onDrop(Entity entity, float x, float y, float vX, float vY,
                          float pressure, float area) {
                // This stops the looping phonics started on touch, and turns touch off so no other
                // letter can be dragged until the outcome is handled.
                mPhonics.stop();
                mWorld.disableTouch();
                if (mLetter.equals(mWorld.targetLetter)) {//correct
                    playCorrectAnswer();
                }
                else {//wrong
                    playWrongAnswer();
                }
            }
        });
    }

    private void playWrongAnswer() {
        mWorld.recordAnswer(false);
        revert(DURATION_REVERT, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                getEntity().stop();
                getEntity().stop();
                getEntity().setAnimation("idle", true);
                getEntity().play();
                // Level 1 returns the ship from the level 2 it showed while the letter was held.
                mWorld.whaleShipLevel.setLevel(1);
                mWorld.enableTouch();
            }
        });
    }

    private void playCorrectAnswer() {

        mWorld.disableHint();
        mWorld.recordAnswer(true);
        // correctCount is only incremented after the settle animation, so adding 1 counts this
        // drop. With correctCount 2, touch comes back (3 < 4); with 3, it stays off for the
        // finish.
        if (mWorld.correctCount + 1 < LetterFindSubmarineWorld.NUM_ANSWERS) {
            mWorld.enableTouch();
        }
        // Touch has already been re-enabled here, so other letters can be dragged while this one
        // flies in.
        mWorld.playSounds(mLetter);
        Gdx.app.log("LetterFindSubmarineEntity", "it is in !!!");
        Timeline tl = Timeline.createParallel();
        // Two tweens on this entity run in parallel with the move for DURATION_SETTLE, using
        // linear easing.
        tl.push(Tween.to(this, 4, DURATION_SETTLE).target(1080f)
                .ease(Linear.INOUT));
        tl.push(Tween.to(this, 7, DURATION_SETTLE).target(0f)
                .ease(Linear.INOUT));
        tl.start(getWorld().getTweenManager());
        // The landing point is two fifths across and one third up the ship. For example, a 500 by
        // 300 ship at (40, 60) gives (240, 160).
        moveTo(new Vector2(
                mWorld.whaleShipLevel.getX() + mWorld.whaleShipLevel
                        .getWidth() / 5 * 2, mWorld.whaleShipLevel.getY()
                + mWorld.whaleShipLevel.getHeight() / 3), DURATION_SETTLE,
                new TweenCallback() {
                    @Override
                    public void onEvent(int type,
                                        BaseTween<?> source) {
                        mWorld.whaleShipLevel
                                .setLevel(1);
                        // Because counting happens here rather than on drop, the finish waits
                        // until the last letter has landed.
                        mWorld.correctCount++;
                        // The counter shows level correctCount + 1, so it reaches level 2 after
                        // the first correct letter.
                        mWorld.letterLevel
                                .setLevel(mWorld.correctCount + 1);

                        mWorld.playSound("charge_2");
                        if (mWorld.correctCount >= LetterFindSubmarineWorld.NUM_ANSWERS) {
                            mWorld.onFinish();
                        }
                    }
                });
    }

    public String getLetter() {
        return mLetter;
    }

    /**
     * These setters write only originalPosition and skip the superclass, so they change the stored
     * original position instead of moving the container.
     */
    @Override
    public void setX(float x) {
        originalPosition.x = x;
    }

    @Override
    public void setY(float y) {
        originalPosition.y = y;
    }

    @Override
	public void onTouch(int eventType, float x, float y) {
        // This branch reacts only to event type 1 while status is 0, but every event still goes on
        // to the superclass.
        if (eventType == 1 && getStatus() == 0) {
            getEntity().setAnimation("dance", true);
            getEntity().play();
            // The phonics clip loops until onDrop stops it.
            mWorld.playVoice(mPhonics);
            mWorld.whaleShipLevel.setLevel(2);
        }
        super.onTouch(eventType, x, y);
    }
}
