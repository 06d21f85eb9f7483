/*
 * Implements a draggable clothing choice for the closet game. It wraps a sprite and takes its
 * place in the world, then judges each drop by comparing its value with the world's first
 * occupation name. A correct drop centres it on its display sprite, plays sounds built from its
 * value, sets visibility 1 on the other choices in its column and counts the placement, finishing
 * after three. A wrong drop centres it, shakes the head animation and then reverts. Touch is
 * disabled when either outcome starts and is re-enabled only in a final callback, so drops never
 * overlap.
 */
package com.obmebex.lms.course.occupation.find.closet.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.occupation.find.closet.OccupationFindClosetGame;
import com.obmebex.lms.course.occupation.find.closet.OccupationFindClosetWorld;

public class OccupationFindClosetEntity extends DragAndDropEntityContainer<SpriteEntity> {

    /**
     * Read from the game singleton when the entity is built, so the game's world must already
     * exist before any choice is constructed.
     */
    private OccupationFindClosetWorld mWorld = OccupationFindClosetGame.getInstance().getWorld();
    private int mClothingType;
    private SpriteEntity mDisplay;
    private String mValue;

    /**
     * Clothing types also serve as the column index into the world's itemEntities grid.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_TOP = 1;
    public static final int TYPE_BOTTOM = 2;

    /**
     * Of these states, onDrop compares only STATUS_DRAGGING against getDragState.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DRAGGING = 1;
    public static final int STATUS_SETTLING = 2;
    public static final int STATUS_REVERTING = 3;
    public static final int STATUS_MATCHED = 4;

    public static final float DURATION_CHARGE = 2;
    public static final float DURATION_SETTLE = 0.5f;
    public static final float DURATION_REVERT = 0.25f;

    /**
     * Replaces the source sprite in the world with this container and takes the display's name, so
     * name lookups find the container.
     */
    public OccupationFindClosetEntity(SpriteEntity mEntity, SpriteEntity displayEntity, String value, int clothingType) {
        super(mEntity);
        mWorld.removeEntity(mEntity);
        mWorld.addEntity(this);
        mDisplay = displayEntity;
        mValue = value;
        mClothingType = clothingType;
        setName(displayEntity.getName());
    }

    //mystakes
    private void showWrongMatch() {
        // Touch stays off through the tween and the shake animation, and is turned back on only by
        // the revert callback in returnToStart.
        mWorld.disableTouch();
        mWorld.recordAnswer(false);
        // Centres this entity on the display: the display at x 100 with width 200 and this entity
        // 80 wide give 100 + 100 - 40 = 160.
        Timeline.createParallel()
                .push(Tween.to(this, 3, 0.5f)
                        .target(mDisplay.getX() + mDisplay.getWidth() / 2 - getWidth() / 2,
                                mDisplay.getY() + mDisplay.getHeight() / 2 - getHeight() / 2))
                .start(getWorld().getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Runs when the centring tween ends and shows the matching body sprite for
                        // the duration of the shake.
                        if (mClothingType == TYPE_TOP) {
                            mWorld.topSprite.setVisibility(1);
                        } else if (mClothingType == TYPE_BOTTOM) {
                            mWorld.bottomSprite.setVisibility(1);
                        }
                        // Drops this entity 1000 z-levels so it draws behind what it landed on
                        // while the head shakes.
                        setZOrder(getZOrder() - 1000);
                        mWorld.playSound("wear_2");
                        mWorld.headAnimation.setAnimation("shake", false);
                        mWorld.headAnimation.play();
                        // The listener is cleared once it fires, so later animations on the shared
                        // head animation do not call returnToStart again.
                        mWorld.headAnimation.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationComplete(AnimationEntity entity) {
                                mWorld.headAnimation.setAnimationListener((AnimationListener) null);
                                returnToStart();
                            }
                        });
                    }
                });
    }

    private void showCorrectMatch() {
        mWorld.disableTouch();
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        float x = mDisplay.getX() + mDisplay.getWidth() / 2 - getWidth() / 2;
        float y = mDisplay.getY() + mDisplay.getHeight() / 2 - getHeight() / 2;
        moveTo(new Vector2(x, y), DURATION_SETTLE, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The sound key is the value plus a part suffix, so a value of "doctor" with
                // TYPE_TOP plays "doctor_top".
                if (mClothingType == TYPE_HEAD) {
                    mWorld.playSounds(mValue + "_head");
                } else if (mClothingType == TYPE_TOP) {
                    mWorld.playSounds(mValue + "_top");
                } else if (mClothingType == TYPE_BOTTOM) {
                    mWorld.playSounds(mValue + "_bottom");
                }
                if (mClothingType == TYPE_TOP) {
                    mWorld.topSprite.setVisibility(1);
                } else if (mClothingType == TYPE_BOTTOM) {
                    mWorld.bottomSprite.setVisibility(1);
                }
                // hide the other choices of the same clothing type
                for (int i = 0; i < 3; i++) {
                    if (mWorld.itemEntities[i][mClothingType] != OccupationFindClosetEntity.this) {
                        mWorld.itemEntities[i][mClothingType].setVisibility(1);
                    }
                }
                // selectedIndex counts correct placements across all types, so the third one ends
                // the game instead of re-enabling touch.
                mWorld.selectedIndex++;
                if (mWorld.selectedIndex >= 3) {
                    mWorld.onFinish();
                } else {
                    mWorld.enableTouch();
                }
            }
        });
    }

    /**
     * Sets the body sprite shown during the wrong match back to 0 before the entity slides back
     * over DURATION_REVERT.
     */
    private void returnToStart() {
        mWorld.playSound("throw_1");
        if (mClothingType == TYPE_TOP) {
            mWorld.topSprite.setVisibility(0);
        } else if (mClothingType == TYPE_BOTTOM) {
            mWorld.bottomSprite.setVisibility(0);
        }
        revert(DURATION_REVERT, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.enableTouch();
            }
        });
    }

    public int getClothingType() {
        return mClothingType;
    }

    public SpriteEntity getDisplay() {
        return mDisplay;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        // Only pointer 1 plays the click; every pointer is still passed to the drag handling.
        if (pointer == 1) {
            mWorld.playSound("click_3");
        }
        super.onTouch(pointer, x, y);
    }

    @Override
    public void onDrop(float x, float y, float fromX, float fromY, float toX, float toY) {
        // Only drops that end a drag are judged; drops in any other state are ignored.
        switch (getDragState()) {
            case STATUS_DRAGGING:
                if (mValue.equals(mWorld.occupationNames[0])) {
                    showCorrectMatch();
                } else {
                    showWrongMatch();
                }
                break;
        }
    }

}
