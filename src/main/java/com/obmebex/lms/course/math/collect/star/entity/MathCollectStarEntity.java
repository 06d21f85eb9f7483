/*
 * A draggable star that, once dropped, flies into the jar, reveals the next target sprite, lights
 * up and speaks the running count, and ends the round when enough stars are counted. It shares two
 * counters on the world: completedCount counts stars whose reveal is still running, and
 * checkedCount counts finished ones. Their sum indexes both targetSprites and the highlighted
 * number. The world must exist before a star is built, because the constructor reads it from the
 * game singleton.
 */
package com.obmebex.lms.course.math.collect.star.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.util.Randoms;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.math.collect.star.MathCollectStarGame;
import com.obmebex.lms.course.math.collect.star.MathCollectStarWorld;

public class MathCollectStarEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_FLY = 1.0f;
    public static final float DURATION_APPEAR = 0.5f;

    /**
     * The landing point is the jar mouth: y is fixed, and x is drawn at random between the two
     * bounds and shifted by the world's offset.
     */
    public static final float JAR_MOUTH_Y = 460f;
    public static final float JAR_MOUTH_X_MIN = 516f;
    public static final float JAR_MOUTH_X_MAX = 716f;
    public static final float JUMP_DISTANCE = 200;

    MathCollectStarWorld mWorld;

    public MathCollectStarEntity(SpriteEntity entity) {
        super(entity);
        // the world hid the slot this star is taken from; the star itself shows
        entity.setVisibility(0);
        mWorld = MathCollectStarGame.getInstance().getWorld();
    }

    /**
     * Touch is switched off first, so a star can be dropped only once.
     */
    @Override
    public void onDrop(float x, float y, float firstX, float firstY, float distanceX, float distanceY) {
        // 设置不可点
        setTouchable(false);

        // 播放音效
        mWorld.playSound("star_1");
        // The second sound starts 0.2 seconds after "star_1", so the two sounds overlap slightly
        // instead of playing together.
        mWorld.schedule(new Timer.Task() {
            @Override
            public void run() {
                mWorld.playSound("select", 1f);
            }
        }, 0.2f);

        // 播放星星掉落动画
        float dropX = Randoms.range(JAR_MOUTH_X_MIN, JAR_MOUTH_X_MAX) + mWorld.getOffsetX();
        // The tweens subtract half the star's size so that the star's centre lands on the drop
        // point; for example, dropX 600 with width 80 gives a target of 560.
        Timeline.createParallel()
                .push(Tween.to(this, 1, DURATION_FLY).target(dropX - getWidth() / 2))
                .push(Tween.to(this, 2, DURATION_FLY).target(JAR_MOUTH_Y - getHeight() / 2))
                .push(Tween.to(this, 4, DURATION_FLY).target(720f))
                .push(Tween.to(this, 7, DURATION_FLY).target(0f))
                .start(mWorld.getTweenManager());

        // 显示被点中的星星
        Entity starTouched = mWorld.targetSprites[mWorld.checkedCount + mWorld.completedCount];
        // The index is read before completedCount is raised. With 2 stars checked and 1 still in
        // flight, this drop reveals targetSprites[3].
        starTouched.setVisibility(0);
        starTouched.setAlpha(0f);
        // The one-second delay matches DURATION_FLY, so the reveal starts as the flight ends.
        BaseTween timeline = Timeline.createParallel()
                .push(Tween.to(starTouched, 7, 0.5f).target(1f))
                .push(Tween.to(this, 4, 0.5f).target(360f))
                .delay(1f)
                .start(mWorld.getTweenManager());
        // The counter is raised before the highlight, so the number shown includes this star: 2
        // checked plus 1 in flight gives 3.
        mWorld.completedCount++;

        // 数字点亮
        mWorld.numberList.setVisibility(0);
        mWorld.numberList.highlight(mWorld.checkedCount + mWorld.completedCount);
        mWorld.playSounds(String.valueOf(mWorld.checkedCount + mWorld.completedCount));

        // 动画结束后更新计数
        timeline.setCallback(new TweenCallback() {
            public void onEvent(int type, BaseTween<?> source) {
                // This moves one star from in flight to checked, leaving the sum unchanged, so a
                // later drop still indexes past it.
                mWorld.checkedCount ++;
                mWorld.completedCount--;
                // Each finishing star checks this, so the round ends when the last reveal
                // completes, even if several overlapped.
                if (mWorld.checkedCount >= mWorld.starCount) {
                    mWorld.onFinish();
                }
            }
        });

    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        super.onTouch(pointer, x, y);
        // The world is re-sorted after the default touch handling so that the star's draw order
        // follows its z-order.
        mWorld.sortByZOrder();
    }
}
