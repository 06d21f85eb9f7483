/*
 * A fry wrapper that flies to the next free target when dropped. The slot index is collectedCount
 * + pendingCount, so fries dropped quickly one after another each take a different slot.
 * pendingCount rises at the drop and drops back when the flight ends, and collectedCount rises at
 * the same time. Once collectedCount reaches fryCount, the world's onFinish runs.
 */
package com.obmebex.lms.course.math.collect.fry.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.math.collect.fry.MathCollectFryGame;
import com.obmebex.lms.course.math.collect.fry.MathCollectFryWorld;

public class MathCollectFryEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float JUMP_DISTANCE = 200;
    public static final float JAR_MOUTH_X_MIN = 516;
    public static final float JAR_MOUTH_X_MAX = 716;
    public static final float JAR_MOUTH_Y = 460;
    public static final float DURATION_FLY = 1;
    public static final float DURATION_APPEAR = 0.5f;

    MathCollectFryWorld mWorld;

    public MathCollectFryEntity (SpriteEntity content) {
        super(content);
        mWorld = MathCollectFryGame.getInstance().getWorld();
    }

    @Override
    public void onDrop(float x, float y, float originalX, float originalY, float offsetX, float offsetY) {
        // Touch is turned off so that each fry can be dropped only once.
        setTouchable(false);

        mWorld.playSound("click_3");
        // Example: with 2 collected and 1 in flight, this fry takes target index 3.
        final SpriteEntity target = mWorld.targetSprites[mWorld.collectedCount + mWorld.pendingCount];
        float newX = target.getCenterX();
        float newY = target.getCenterY();
        // The first two tweens move the top-left corner so that the fry ends centred on the
        // target. All four tweens run in parallel for DURATION_FLY.
        Timeline.createParallel()
                .push(Tween.to(this, 1, DURATION_FLY).target(newX - getWidth() / 2))
                .push(Tween.to(this, 2, DURATION_FLY).target(newY - getHeight() / 2))
                .push(Tween.to(this, 4, DURATION_FLY).target(720))
                .push(Tween.to(this, 7, DURATION_FLY).target(0))
                .start(mWorld.getTweenManager())
                .setCallback(new TweenCallback(){
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // The target is set to visibility 0 when the fry lands, and the fry moves
                        // from pending to collected.
                        target.setVisibility(0);
                        mWorld.collectedCount++;
                        mWorld.pendingCount--;
                        if (mWorld.collectedCount >= mWorld.fryCount) {
                            mWorld.onFinish();
                        }
                    }
                });

        // This increment runs right after the timeline starts, long before its callback, so the
        // next drop picks the following slot. Continuing the example, pendingCount becomes 2 and
        // the clip "4" is spoken.
        ++mWorld.pendingCount;
        mWorld.playSounds(String.valueOf(mWorld.collectedCount + mWorld.pendingCount));
    }
}
