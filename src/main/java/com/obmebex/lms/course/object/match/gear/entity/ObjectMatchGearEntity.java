/*
 * Drag-and-drop gear for the gear-matching round: an idle gear background with the item's sprite
 * drawn on top. A drop that covers the gear's speaker settles it onto that speaker and plays the
 * item's sound; any other drop is recorded as wrong and sent back. Touch stays off from the drop
 * until the settle or revert finishes, and the world's matchCount, raised when the item sound
 * ends, decides when onFinish runs.
 */
package com.obmebex.lms.course.object.match.gear.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.match.gear.ObjectMatchGearGame;
import com.obmebex.lms.course.object.match.gear.ObjectMatchGearWorld;

public class ObjectMatchGearEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_REVERT = 0.3f;
    public static final float DURATION_SETTLE = 0.3f;

    /**
     * Resolved when the entity is built, so the game instance and its world must already exist by
     * then.
     */
    private ObjectMatchGearWorld mWorld = ObjectMatchGearGame.getInstance().getWorld();

    private Sprite mItemSprite;
    private String mItemName;

    public ObjectMatchGearEntity(SpriteEntity backgroundEntity, SpriteEntity itemEntity,
            String name, int itemRegionIndex) {
        super(backgroundEntity);
        mItemName = name;
        mItemSprite = itemEntity.getSprite();
    }

    private void revertItem() {
        mWorld.recordAnswer(false);
        mWorld.playSound("throw_1");
        revert(DURATION_REVERT, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.enableTouch();
            }
        });
    }

    @Override
    public void onDrop(float x, float y, float offsetX, float offsetY, float offsetXWorld, float offsetYWorld) {
        // Only drag state 1 is handled; drops in any other state are ignored.
        if (getDragState() == 1) {

            mWorld.disableTouch();

            // 停止 hint
            mWorld.resetHintAnimation();

            final SpineAnimationEntity backgroundGear = (SpineAnimationEntity) getUserData();
            // The hit test checks the speaker's position point, not its centre, against this
            // entity's bounds.
            if (contains(backgroundGear.getX(), backgroundGear.getY())) {
                settleItem(backgroundGear);
            } else {
                revertItem();
            }
        }
    }

    private void settleItem(final SpineAnimationEntity backgroundGear) {

        // 播放音效
        mWorld.recordAnswer(true);
        // matchCount rises only when the item sound completes; the fourth completion calls the
        // world's onFinish instead of reopening touch.
        mWorld.playSound(mItemName, new SoundListener() {

            @Override
            public void onComplete(Sound event) {
                mWorld.matchCount++;
                if (mWorld.matchCount >= ObjectMatchGearWorld.NUM_ANSWERS) {
                    mWorld.onFinish();
                } else {
                    mWorld.enableTouch();
                }
            }
        });

        // 落在背景齿轮上
        moveTo(backgroundGear.getCenter().cpy().sub(getWidth() / 2, getHeight() / 2), DURATION_SETTLE, new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The move callback also enables touch, unless the world has already reached all matches.
                backgroundGear.setVisibility(1);
                setVisibility(1);
                if (mWorld.matchCount < ObjectMatchGearWorld.NUM_ANSWERS) {
                    mWorld.enableTouch();
                }
            }
        });
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);

        // In drag states 1 to 3 the item sprite follows the drag position; otherwise it is drawn
        // at the entity's original spot.
        if (getDragState() != 1 && getDragState() != 2 && getDragState() != 3) {
            mItemSprite.setPosition(getOriginalX(), getOriginalY());
        } else {
            mItemSprite.setPosition(getDragPosition().x, getDragPosition().y);
        }
        mItemSprite.draw(batch);
    }
}
