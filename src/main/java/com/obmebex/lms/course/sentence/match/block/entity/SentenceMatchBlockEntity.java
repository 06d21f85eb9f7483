/*
 * A draggable word block that scores a match when dropped. On a drop it scans the world's frames
 * for the first one that has the same name, overlaps the block and is not already claimed. If one
 * is found, the block claims it and slides onto it. Otherwise it records a wrong answer and tweens
 * back. A correct drop plays the block's text as audio, and when that finishes it advances the
 * world's shared wordIndex. Touching a block resets its rotation and scale, and a failed throw
 * restores the original rotation.
 */
package com.obmebex.lms.course.sentence.match.block.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.sentence.match.block.SentenceMatchBlockGame;
import com.obmebex.lms.course.sentence.match.block.SentenceMatchBlockWorld;

public class SentenceMatchBlockEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_SETTLE = 0.3f;

    public static final float DURATION_REVERT = 0.3f;

    private SentenceMatchBlockWorld mWorld;

    private String mText;

    private Vector2 mItemPosition;

    private Vector2 mAwayPosition;

    private float mOrgRotation;

    private String mName;

    public SentenceMatchBlockEntity(String text, String name, Vector2 itemPosition, Vector2 awayPosition, int orgRotation) {
        // The sprite uses the "item" region of the atlas file named after the block, so the name
        // chooses both the artwork and which frames count as a match.
        super(new SpriteEntity(itemPosition.x, itemPosition.y, SentenceMatchBlockGame.getInstance().getAsset().getAtlasRegion(SentenceMatchBlockGame.getInstance().getAsset().getDirectory() + "/" + name + ".txt", "item")));
        mWorld = SentenceMatchBlockGame.getInstance().getWorld();
        mItemPosition = itemPosition;
        mAwayPosition = awayPosition;
        mOrgRotation = orgRotation;
        mText = text;
        mName = name;
    }
    
    @Override
    public void onDrop(float x, float y, float vx, float vy, float degreesPerSecond, float button) {
        // Acts only when the drag state is 1. Touch is switched off at once, so the block can't be
        // grabbed again while it settles or reverts.
        if (getDragState() == 1) {
            setTouchable(false);

            SentenceMatchBlockFrame settleFrame = null;
            for (int i = 0; i < mWorld.frames.length; i++) {
                // Setting isSettling on the chosen frame stops a second block with the same name
                // from claiming that frame. The break makes the lowest index win.
                if (mWorld.frames[i].getName().equals(mName) && mWorld.frames[i].overlaps(this) && !mWorld.frames[i].isSettling) {
                    settleFrame = mWorld.frames[i];
                    // The claimed frame's index is kept as user data, so other code can tell which
                    // frame this block occupies.
                    setUserData(new Integer(i));
                    mWorld.frames[i].isSettling = true;
                    break;
                }
            }

            if (settleFrame != null) {
                settleOnFrame(settleFrame);
            } else {
                throwBlock();
            }
            
        }
    }

    @Override
    public void onTouch(int index, float x, float y) {
        // Only pointer index 1 on a block whose drag state is 0 plays the click and straightens
        // the block. The super call below runs for every touch.
        if (index == 1 && getDragState() == 0) {
            mWorld.playSound("click_3");

            setRotation(0);
            setScale(1);
        }

        super.onTouch(index, x, y);
    }

    private void settleOnFrame(SpriteEntity frame) {
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        mWorld.playSound("puzzle_7");
        mWorld.playSound(mText, new SoundListener() {
            @Override
            public void onComplete(Sound sound) {
                mWorld.wordIndex++;
                // With three words, the third correct placement raises wordIndex to 3, which
                // schedules the full sentence audio 0.5 s later instead of calling nextWord.
                if (mWorld.wordIndex >= mWorld.words.length) {
                    mWorld.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            mWorld.playSentenceAudio();
                        }
                    }, 0.5f);
                } else {
                    mWorld.nextWord();
                }
            }
        });

        Vector2 position = frame.getPosition();
        // The block drops one z-order step, and sortByZOrder then reorders the world so the new
        // order takes effect.
        setZOrder(getZOrder() - 1);
        moveTo(position, DURATION_SETTLE, null);

        mWorld.sortByZOrder();
    }

    private void throwBlock() {
        mWorld.recordAnswer(false);
        mWorld.playSound("throw_1");

        // The revert tween gets DURATION_SETTLE (0.3 s). Touch comes back only in its completion
        // callback, so the block can't be dragged mid-flight.
        revert(DURATION_SETTLE, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setTouchable(true);
            }
        });
        setRotation(mOrgRotation);
        setScale(0.9f);

        // nextWord runs on a wrong answer too, while wordIndex only advances on a correct one.
        mWorld.nextWord();
    }

    @Override
    public String getName() {
        return mName;
    }

    public float getOrgRotation() {
        return mOrgRotation;
    }

    public Vector2 getAwayPosition() {
        return mAwayPosition;
    }

    public Vector2 getItemPosition() {
        return mItemPosition;
    }

    public String getText() {
        return mText;
    }

}
