/*
 * Turns a sprite into a draggable jigsaw piece that stands in for both the sprite and its target
 * in the world. A drop that overlaps the target records a correct answer, slides the piece onto
 * the target, then plays the letter's phonics repeat followed by the word. A miss records a wrong
 * answer and tweens the piece back, restoring the rotation that onTouch set to zero. Each finished
 * voice adds one to the world's shared answerIndex, and the third one ends the game.
 */
package com.obmebex.lms.course.initial.match.jigsaw.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.sound.SoundSequence;
import core.base.app.sound.SoundClip;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.initial.match.jigsaw.InitialMatchJigsawGame;
import com.obmebex.lms.course.initial.match.jigsaw.InitialMatchJigsawWorld;

public class InitialMatchJigsawEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_REVERT = 0.15f;

    public static final float DURATION_SETTLE = 0.3f;

    private InitialMatchJigsawWorld mWorld;

    private String mWord;

    private String mLetter;

    private SpriteEntity mTarget;

    private float mOrgRotation;

    public InitialMatchJigsawEntity(SpriteEntity entity, SpriteEntity target, String word) {
        super(entity);
        // The game singleton must already hold its world. The sprite and target are taken out of
        // the world and only this container is added, at the target's z order. The target is still
        // kept for the overlap test and the settle position.
        this.mWorld = InitialMatchJigsawGame.getInstance().getWorld();
        this.mWorld.removeEntity(entity);
        this.mWorld.removeEntity(target);
        this.mWorld.addEntity(this);
        this.setZOrder(target.getZOrder());
        this.mTarget = target;
        this.mWord = word;
        // An empty word makes substring throw StringIndexOutOfBoundsException; "cat" gives "c".
        this.mLetter = word.substring(0, 1);
    }

    @Override
    public void onTouch(int state, float x, float y) {
        if (state == 1 && getDragState() == 0) {
            mOrgRotation = this.getRotation();
            this.setRotation(0);
        }
        super.onTouch(state, x, y);
    }

    @Override
    public void onDrop(float x1, float y1, float x2, float y2, float x3, float y3) {
        if (getDragState() == 1) {
            if (mTarget.overlaps(this)) {
                onMatched();
            } else {
                revert();
            }
        }
    }

    private void revert() {
        mWorld.recordAnswer(false);

        revert(DURATION_REVERT, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setRotation(mOrgRotation);
            }
        });
    }

    private void onMatched() {
        // Touch is turned off first so the piece cannot be dragged again while it settles and the
        // voice plays.
        setTouchable(false);
        mWorld.disableHint();
        mWorld.recordAnswer(true);

        // 正确回弹
        moveTo(mTarget.getPosition(), DURATION_SETTLE, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {

                SoundClip letterSpine = mWorld.getAsset().getPhonicsRepeatSound(mLetter);
                SoundSequence sequence = new SoundSequence(letterSpine, mWorld.getAsset().getSound(mWord));

                mWorld.playVoiceWithListener(sequence, new SoundListener() {
                    @Override
                    public void onComplete(Sound event) {
                        mWorld.answerIndex++;
                        if (mWorld.answerIndex >= 3) {
                            // 全部拼对后结束
                            mWorld.onFinish();
                        }
                    }
                });
            }
        });
    }

    public SpriteEntity getTarget() {
        return mTarget;
    }
}
