/*
 * Shelf item that the player drags onto a shadow target; each instance builds its own sprite from
 * a texture region and adds itself to the shelf world. On a drop with touch state 1, world touch
 * is turned off and one of three paths runs. An already settled item slides back onto its target,
 * an overlapping item settles, and any other item records a wrong answer and reverts. Every path
 * turns world touch back on when its move tween ends. Settling marks the item, records a right
 * answer, and, after the word sound, counts the match toward advancing the round.
 */
package com.obmebex.lms.course.object.patch.shelf.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.patch.shelf.ObjectPatchShelfGame;
import com.obmebex.lms.course.object.patch.shelf.ObjectPatchShelfWorld;

public class ObjectPatchShelfEntity extends DragAndDropEntityContainer<SpriteEntity> {

    /** 单个物体的动画持续时间（秒） */
    public static final float DURATION_REVERT = 0.15f;

    /** 单个物体的动画持续时间（秒） */
    public static final float DURATION_SETTLE = 0.3f;

    /**
     * Resolved while the field is initialised, so the game's world must exist before any item is
     * constructed.
     */
    private ObjectPatchShelfWorld mWorld = ObjectPatchShelfGame.getInstance().getWorld();
    private SpriteEntity mTarget;
    private String mWord;
    /**
     * Set at drop time rather than after the move, so a settled item dragged again is only slid
     * back and is never scored twice.
     */
    private boolean mSettled;

    public ObjectPatchShelfEntity(TextureRegion source, SpriteEntity target, String word) {
        super(new SpriteEntity(0, 0, source));

        mWorld.addEntity(this);

        mTarget = target;
        mWord = word;
    }

    private void throwBack() {
        mWorld.playSound("throw_1");
        mWorld.recordAnswer(false);
        revert(DURATION_REVERT, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.enableTouch();
            }
        });
    }

    private void settle() {
        mSettled = true;
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        mWorld.playSound("settle_1");
        moveTo(mTarget.getPosition(), DURATION_SETTLE, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.playSound("puzzle_2");
                mWorld.playSound(mWord, new SoundListener() {

                    @Override
                    public void onComplete(Sound event) {
                        // Counted only after the word sound ends; the third completion
                        // (NUM_CHOICES) calls advanceRound, which resets matchCount to 0.
                        mWorld.matchCount++;
                        if (mWorld.matchCount >= ObjectPatchShelfWorld.NUM_CHOICES) {
                            mWorld.advanceRound();
                        }
                    }
                });
                // Touch returns as soon as the move ends, without waiting for the word sound.
                mWorld.enableTouch();
            }
        });
    }

    public SpriteEntity getTarget() {
        return mTarget;
    }

    @Override
    public void onTouch(int mousePointer, float stageX, float stageY) {
        if (mousePointer == 1) {
            mWorld.playSound("click_3");
        }
        super.onTouch(mousePointer, stageX, stageY);
    }

    @Override
    public void onDrop(float stageX1, float stageY1, float stageX0, float stageY0, float diffX, float diffY) {
        if (getTouchState() == 1) {
            // Input goes off before judging, so no other drag starts mid-move. Every branch turns
            // it back on.
            mWorld.disableTouch();
            if (mSettled) {
                moveTo(mTarget.getPosition(), DURATION_REVERT, new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        mWorld.enableTouch();
                    }
                });
            } else if (mTarget.overlaps(this)) {
                settle();
            } else {
                throwBack();
            }
        }
    }

}
