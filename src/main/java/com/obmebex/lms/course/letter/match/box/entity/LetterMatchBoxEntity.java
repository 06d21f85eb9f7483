/*
 * A draggable letter box that wraps a Spine character. On construction it takes the character's
 * place in the world. Touching it in the head drag state plays the phonics voice and starts the
 * dance. Dropping it in the top drag state checks whether it overlaps its target. A match snaps
 * the box onto the target, plays the letter voice and a star shine, and advances the world's
 * shared item count. A mismatch records a wrong answer and slides the box back. The world comes
 * from the LetterMatchBoxGame instance, so that game must already hold its world before any box is
 * built.
 */
package com.obmebex.lms.course.letter.match.box.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.SoundClip;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.letter.match.box.LetterMatchBoxGame;
import com.obmebex.lms.course.letter.match.box.LetterMatchBoxWorld;

/**
 * 字母盒实体
 */
public class LetterMatchBoxEntity extends DragAndDropEntityContainer<SpineAnimationEntity> {

    /**
     * onTouch acts only when getDragState() equals TYPE_HEAD, and onDrop only when it equals
     * TYPE_TOP.
     */
    public static final int TYPE_HEAD = 0, TYPE_TOP = 1, TYPE_BOTTOM = 2;

    /**
     * DURATION_SETTLE times the snap onto the target; DURATION_REVERT times both the slide back
     * and the delay before the animation is stopped.
     */
    public static final float DURATION_CHARGE = 2, DURATION_SETTLE = 0.25f, DURATION_REVERT = 0.25f;

    private SpriteEntity mTarget; // 对应实体

    private SoundClip mPhonics; // 自然拼读发音

    private SoundClip mLetter; // 字母发音

    /**
     * Field initialisers run before the constructor body, so the world is looked up before the
     * role is swapped in.
     */
    private LetterMatchBoxWorld mWorld = LetterMatchBoxGame.getInstance().getWorld();

    public LetterMatchBoxEntity (SpineAnimationEntity role, SpriteEntity target, SoundClip phonics, SoundClip letter) {
        super(role);

        // The bare role is removed and this container is added in its place, so the role is
        // reached through the container in the world.
        mWorld.removeEntity(role);
        mWorld.addEntity(this);

        getEntity().setAnimation("idle", false);

        mTarget = target;
        mPhonics = phonics;
        mLetter = letter;
    }

    @Override
    public void onDrop(float startX, float startY, float targetX, float targetY, float fromX, float fromY) {
        if (getDragState() == TYPE_TOP) {
            mPhonics.stop();
            // Phonics is stopped first so it does not overlap the letter voice played in onMatch.
            if (mTarget.overlaps(this)) {
                onMatch();
            }
            else {
                onMismatch(targetX, targetY);
            }
        }
    }

    @Override
    public void onTouch(int type, float offsetX, float offsetY) {
        if (getDragState() == TYPE_HEAD) {
            mWorld.playVoice(mPhonics); // 自然拼读发音要一开始就点出来
            // The dance loops until onMismatch resets the pose; the super call comes last so
            // normal drag handling still runs after the voice starts.
            getEntity().setAnimation("dance", true);
            getEntity().play();
        }
        super.onTouch(type, offsetX, offsetY);
    }

    /**
     * 配对成功
     */
    private void onMatch () {
        mWorld.disableHint();
        // Touch is disabled so a matched box cannot be dragged off its target again.
        setTouchable(false);

        // 这里是 letter 发音，因为自然拼读发音一开始就出现了
        mWorld.recordAnswer(true);
        mWorld.playVoice(mLetter);

        // The parallel timeline holds a single settle tween toward the target's centre, and the
        // callback runs once it completes.
        Timeline.createParallel().push(Tween.to(this, 3, DURATION_SETTLE).target(mTarget.getCenterX(), mTarget
                .getCenterY())).start(getWorld().getTweenManager()).setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {

                        mWorld.playSound("ding_1");

                        // The box is drawn above its target once it has landed.
                        setZOrder(1);
                        mTarget.setZOrder(0);

                        mWorld.starAnimation.setCenter(mTarget.getCenterX(), mTarget.getCenterY());
                        mWorld.starAnimation.setZOrder(0);
                        mWorld.starAnimation.setAnimation("shine", false);
                        mWorld.starAnimation.play();

                        // itemCount is shared by every box in the world; the eighth completed
                        // match triggers onFinish.
                        mWorld.itemCount++;

                        if (mWorld.itemCount >= 8) {
                            getWorld().onFinish();
                        }

                    }
                });
    }

    /**
     * 配对失败
     */
    private void onMismatch (float fromX, float fromY) {
        mWorld.recordAnswer(false);
        // The skeleton is reset to its setup pose so no dance pose remains under the idle
        // animation.
        getEntity().getSkeleton().setToSetupPose();
        getEntity().setAnimation("idle", false);
        Tween.to(this, 3, DURATION_REVERT).target(fromX, fromY).start(getWorld().getTweenManager());
        // The delay equals the revert duration, so the animation stops when the slide back ends.
        runLater(DURATION_REVERT, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                getEntity().stop();
            }
        });
    }

    public SpriteEntity getTarget () {
        return mTarget;
    }
}
