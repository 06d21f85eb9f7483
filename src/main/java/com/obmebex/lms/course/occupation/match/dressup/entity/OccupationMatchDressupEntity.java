/*
 * Implements a draggable dress-up choice. It wraps a source sprite, takes the name and z-order of
 * its display sprite, and replaces both sprites in the world with itself. When a drag ends, a head
 * piece counts as matched if its centre lies inside the head animation, and other pieces if the
 * display overlaps them. A match moves the entity onto its display and counts toward the round,
 * calling nextRound at the round's total. A miss reverts it and re-enables touch.
 */
package com.obmebex.lms.course.occupation.match.dressup.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.occupation.match.dressup.OccupationMatchDressupGame;
import com.obmebex.lms.course.occupation.match.dressup.OccupationMatchDressupWorld;

public class OccupationMatchDressupEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float PADDING_TOUCH = 20f;

    public static final float DURATION_SETTLE = 0.3f;
    public static final float DURATION_REVERT = 0.15f;

    /**
     * Taken from the game singleton at construction, so the world must exist first.
     */
    private OccupationMatchDressupWorld mWorld = OccupationMatchDressupGame.getInstance().getWorld();
    private SpriteEntity mDisplayEntity;
    private boolean mIsAccessory;

    public OccupationMatchDressupEntity(SpriteEntity sourceEntity, SpriteEntity displayEntity, boolean isAccessory) {
        super(sourceEntity);
        mDisplayEntity = displayEntity;
        setName(mDisplayEntity.getName());
        mDisplayEntity.setTouchPadding(PADDING_TOUCH);
        setZOrder(mDisplayEntity.getZOrder());
        mWorld.removeEntity(sourceEntity);
        mWorld.removeEntity(mDisplayEntity);
        mWorld.addEntity(this);
        mIsAccessory = isAccessory;
    }

    public SpriteEntity getDisplayEntity() {
        return mDisplayEntity;
    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        if (pointer == 1) {
            mWorld.playSound("click_3");
        }
        super.onTouch(pointer, x, y);
    }

    @Override
    public void onDrop(float x, float y, float fromX, float fromY, float toX, float toY) {
        switch (getDragState()) {
            // State 1 ends a drag; any other drop state is ignored.
            case 1:
                mWorld.disableTouch();
                // Since && binds tighter than ||, this reads as (head piece and centre inside
                // head) or (other piece and display overlaps this).
                if (mIsAccessory && mWorld.headEntity.contains(getCenterX(), getCenterY())
                        || !mIsAccessory && mDisplayEntity.overlaps(this)) {
                    snapIntoPlace();
                } else {
                    returnToStart();
                }
                break;
        }
    }

    private void returnToStart() {
        mWorld.recordAnswer(false);
        mWorld.playSound("throw_1");
        revert(DURATION_REVERT, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.enableTouch();
            }
        });
    }

    private void snapIntoPlace() {
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        if (mIsAccessory) {
            mWorld.playSound("wear_2");
        } else {
            mWorld.playSound("wear_3");
        }
        moveTo(mDisplayEntity.getPosition(), DURATION_SETTLE, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (mIsAccessory) {
                    // Fills the head slot emptied in onEnter with the answer attachment, and sets
                    // this entity's visibility to 1.
                    mWorld.headEntity.setAttachment("head_piece", mWorld.getGame().getArguments()[0]);
                    setVisibility(1);
                }
                mWorld.matchedCount++;
                // With three choices in the round, the third match calls nextRound and leaves
                // touch to that round's setup.
                if (mWorld.matchedCount >= mWorld.choicesPerRound[mWorld.roundIndex]) {
                    mWorld.nextRound();
                } else {
                    mWorld.enableTouch();
                }
            }
        });
    }
}
