/*
 * Wraps a word picture in a draggable container that belongs to one side of the split world. A
 * touch in state 1 while drag state is 0 plays the word. A drop with the piece's center inside its
 * target rectangle records a correct answer, stores the piece in the world's placed slots and
 * moves it under its shelf, then plays the letter's phonics repeat and the word with a silver star
 * burst. Any other drop records a wrong answer and tweens the piece back. When the voice ends, the
 * world's correctCount rises, and the second placement of a round moves the world on to the next
 * round.
 */
package com.obmebex.lms.course.initial.match.split.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.sound.SoundSequence;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.initial.match.split.InitialMatchSplitAsset;
import com.obmebex.lms.course.initial.match.split.InitialMatchSplitGame;
import com.obmebex.lms.course.initial.match.split.InitialMatchSplitWorld;

public class InitialMatchSplitEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_REVERT = 0.15f;

    public static final float DURATION_SETTLE = 0.3f;

    private InitialMatchSplitAsset mAsset;

    private InitialMatchSplitWorld mWorld;

    private String mWord;

    private String mLetter;

    private Rectangle mTarget;

    private SpriteEntity mShelf;

    public InitialMatchSplitEntity(TextureRegion image, String word, String letter, Rectangle target, SpriteEntity shelf) {
        super(new SpriteEntity(image));

        // The game singleton must already hold its world and asset.
        this.mWorld = InitialMatchSplitGame.getInstance().getWorld();
        this.mAsset = InitialMatchSplitGame.getInstance().getAsset();
        this.mTarget = target;
        this.mWord = word;
        this.mLetter = letter;
        this.mShelf = shelf;
    }

    @Override
    public void onTouch(int state, float x, float y) {
        if (state == 1 && getDragState() == 0) {
            mAsset.getSound(mWord).play();
        }
        super.onTouch(state, x, y);
    }

    @Override
    public void onDrop(float x1, float y1, float x2, float y2, float x3, float y3) {
        if (getDragState() == 1) {
            // Only the piece's center counts, so a piece that lies mostly outside the strip still
            // matches if its center is inside.
            if (mTarget.contains(getCenterX(), getCenterY())) {
                placeOnShelf();
            } else {
                revert();
            }
        }
    }

    private void revert() {
        mWorld.recordAnswer(false);
        revert(DURATION_REVERT);
    }

    private void placeOnShelf() {
        mWorld.disableHint();
        // Dragging is turned off so the piece stays put while it settles and its voice plays.
        setDraggable(false);
        mWorld.recordAnswer(true);

        // 记录左右单词
        if (mTarget == mWorld.leftTarget) {
            mWorld.placed[mWorld.roundIndex] = this;
        } else {
            mWorld.placed[mWorld.roundIndex + 3] = this;
        }

        // 移到架子上
        moveTo(new Vector2(mShelf.getX() + mShelf.getWidth() / 2 - getWidth() / 2, mShelf.getY() - getHeight()), DURATION_SETTLE, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                final SpineAnimationEntity star;

                SoundSequence sequence = new SoundSequence(mAsset.getPhonicsRepeatSound(mLetter), mWorld.getAsset().getSound(mWord));
                mWorld.playVoiceWithListener(sequence, new SoundListener() {

                    @Override
                    public void onComplete(Sound event) {
                        mWorld.correctCount++;
                        if (mWorld.correctCount >= InitialMatchSplitWorld.NUM_ITEMS) {
                            mWorld.nextRound();
                        }
                    }
                });

                // 星星
                star = new SpineAnimationEntity(mWorld.starData);
                star.setCenter(getCenter());
                star.setSkin("silver_star");
                star.setAnimation("shine", false);
                star.setScale(0.3f);
                mWorld.addEntity(star);
                star.play();

                // The star removes itself from the world when its one-shot shine ends.
                star.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationComplete(AnimationEntity entity) {
                        mWorld.removeEntity(star);
                    }
                });
            }
        });
    }

    @Override
    public String getName() {
        return mWord;
    }

    public Rectangle getTarget() {
        return mTarget;
    }
}
