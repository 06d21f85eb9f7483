/*
 * Replaces a loaded skeleton entity in the world and pulls a caught item onto one of its item
 * bones. gatherItem records the item center's offset from bone item(index + 1) and starts a tween
 * on that offset with target 0. While the flag is set, update places the world's currentItem at
 * the bone position plus the offset, so the item follows the bone as the skeleton animates. The
 * tween's callback clears the flag and then calls the world's onItemGathered.
 */
package com.obmebex.lms.course.object.collect.basket.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.course.object.collect.basket.ObjectCollectBasketGame;
import com.obmebex.lms.course.object.collect.basket.ObjectCollectBasketWorld;

public class ObjectCollectBasketYangyang extends SpineAnimationEntity {

    public static final float DURATION_GATHER = 0.5f;

    private boolean mIsGathering;
    private int mItemIndex;

    private ObjectCollectBasketWorld mWorld;
    private Vector2 relativePos;

    /**
     * Swaps itself in for the given entity in the game singleton's world, copying only its
     * position and skeleton data.
     */
    public ObjectCollectBasketYangyang(SpineAnimationEntity entity) {
        super(entity.getX(), entity.getY(), entity.getSkeletonData());
        mWorld = ObjectCollectBasketGame.getInstance().getWorld();
        mWorld.removeEntity(entity);
        mWorld.addEntity(this);
    }

    public void gatherItem(int index) {
        mItemIndex = index;
        mIsGathering = true;
        Bone slot = getSkeleton().findBone("item" + (mItemIndex + 1));

        Vector2 slotPosition = new Vector2(getX() + slot.getWorldX(), getY() + slot.getWorldY());
        relativePos = mWorld.currentItem.getCenter().cpy().sub(slotPosition);

        Tween
                .to(relativePos,
                        7,
                        DURATION_GATHER)
                .target(0.0f)
                .start(mWorld.getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // The flag is cleared first because onItemGathered puts the next item into
                        // currentItem, and update would otherwise move that item onto the bone.
                        mIsGathering = false;
                        mWorld.onItemGathered();
                    }
                });
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        if (mIsGathering) {
            Bone slot = getSkeleton().findBone("item" + (mItemIndex + 1));
            Vector2 slotPosition = new Vector2(getX() + slot.getWorldX(), getY() + slot.getWorldY());
            mWorld.currentItem.setCenterX(slotPosition.x + relativePos.x);
            mWorld.currentItem.setCenterY(slotPosition.y + relativePos.y);
        }
    }
}
