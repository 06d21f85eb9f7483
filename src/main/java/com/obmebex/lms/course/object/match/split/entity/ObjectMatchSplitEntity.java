/*
 * Draggable item for the split matching game that moves through the STATUS_ constants. A touch
 * moves it from idle to dragging, drags make it follow the pointer, and a release either settles
 * it onto its display sprite or tweens it back. A drop with its centre inside the drop area counts
 * as right: it changes its own and the display sprite's visibility, moves and plays the world's
 * shared star, and raises matchedCount, finishing the round at NUM_ITEMS. A drop elsewhere counts
 * as wrong and restarts the idle timer once the return tween ends.
 */
package com.obmebex.lms.course.object.match.split.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.event.GameEventListener;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.object.match.split.ObjectMatchSplitGame;
import com.obmebex.lms.course.object.match.split.ObjectMatchSplitWorld;

public class ObjectMatchSplitEntity extends SpriteEntity implements DragListener, GameEventListener {

    public static final int TYPE_HEAD = 0;
    public static final int TYPE_TOP = 1;
    public static final int TYPE_BOTTOM = 2;

    /**
     * Only STATUS_DRAGGING lets onDrag and onDrop act, and only STATUS_IDLE lets a touch begin a
     * drag.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DRAGGING = 1;
    public static final int STATUS_SETTLING = 2;
    public static final int STATUS_REVERTING = 3;
    public static final int STATUS_MATCHED = 4;

    public static final float DURATION_CHARGE = 2f;
    public static final float DURATION_SETTLE = 0.5f;
    public static final float DURATION_REVERT = 0.25f;

    private ObjectMatchSplitWorld mWorld;
    // 匹配成功后显示的原型
    private SpriteEntity mDisplayEntity;
    // 可投放的区域
    private SpriteEntity mDropArea;

    public ObjectMatchSplitEntity(SpriteEntity entity, SpriteEntity displayEntity, SpriteEntity dropArea) {
        super(entity);

        // Swaps the source sprite out of its world for this copy.
        entity.getWorld().removeEntity(entity);
        entity.getWorld().addEntity(this);

        mWorld = ObjectMatchSplitGame.getInstance().getWorld();
        mDisplayEntity = displayEntity;
        mDropArea = dropArea;
    }

    /**
     * Returns the drop area.
     */
    public SpriteEntity getDropArea() {
        return mDropArea;
    }

    @Override
    public void onDrop(float pX, float pY, float pScreenX, float pScreenY, float pDeltaX, float pDeltaY) {
        if (getStatus() == STATUS_DRAGGING) {
            // The test puts the centre point against the whole drop area, the background half, not
            // against the display sprite.
            if (mDropArea.contains(getCenterX(), getCenterY())) {
                // Drag into target.
                settleIntoMatch();
            } else {
                // Revert to original position.
                returnToPosition(pScreenX, pScreenY);
            }
        }
    }

    @Override
    public void onDrag(float pX, float pY, float pScreenX, float pScreenY, float pDeltaX, float pDeltaY) {
        if (getStatus() == STATUS_DRAGGING) {
            // Position is pScreenX and pScreenY plus the deltas, applied only while dragging.
            setX(pScreenX + pDeltaX);
            setY(pScreenY + pDeltaY);
        }
    }

    @Override
    public void onTouch(int pScreenX, float pX, float pY) {
        // Touches with pScreenX other than 1 are ignored; a touch in any status but idle only
        // plays the click.
        if (pScreenX == 1) {
            mWorld.playSound("click_3");
            if (getStatus() == STATUS_IDLE) {
                setStatus(STATUS_DRAGGING);
                // Raising the z order draws the dragged item above the display sprites.
                setZOrder(ObjectMatchSplitWorld.Z_ORDER_ITEM_SELECT);
                getWorld().stopIdle();
            }
        }
    }

    // 匹配成功，往显示区域中心移动
    private void settleIntoMatch() {
        // Leaving STATUS_DRAGGING at once means further drag and drop events are ignored while the
        // tween runs.
        setStatus(STATUS_SETTLING);
        mWorld.resetHintAnimation();
        mWorld.recordAnswer(true);

        Timeline timeline = Timeline.createParallel();
        // Aims this item's centre at the display sprite's centre: a display at x 100 with width
        // 200, and this item 80 wide, gives 100 + 100 - 40 = 160.
        timeline.push(Tween.to(this, 3, DURATION_SETTLE).target(
                mDisplayEntity.getX() + mDisplayEntity.getWidth() / 2 - getWidth() / 2,
                mDisplayEntity.getY() + mDisplayEntity.getHeight() / 2 - getHeight() / 2));
        timeline.start(getWorld().getTweenManager());
        timeline.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int pType, BaseTween<?> pTween) {
                // 8: 动画完成
                if (pType == 8) {
                    // 隐藏自己, 由原型贴图代替
                    setStatus(STATUS_MATCHED);
                    setVisibility(1);
                    // 显示原型
                    mDisplayEntity.setVisibility(0);

                    // 显示加分星星
                    mWorld.playSound("ding_1");
                    // The shared star is recentred and replayed at scale 0.5, so each new match
                    // takes it over from the previous one.
                    mWorld.starEntity.setCenter(mDisplayEntity.getCenterX(), mDisplayEntity.getCenterY());
                    mWorld.starEntity.setVisibility(0);
                    mWorld.starEntity.setAnimation("shine", false);
                    mWorld.starEntity.setScale(0.5f);
                    mWorld.starEntity.play();

                    // 全部匹配后结束本轮
                    mWorld.matchedCount ++;
                    // With six items, the sixth match calls onFinish directly on the world.
                    if(mWorld.matchedCount >= ObjectMatchSplitWorld.NUM_ITEMS) {
                        mWorld.onFinish();
                    }
                }
            }
        });
    }

    // 匹配失败，返回原点
    private void returnToPosition(float pScreenX, float pScreenY) {
        // A wrong drop counts against the answer record before the item flies back.
        mWorld.playRetry();
        mWorld.recordAnswer(false);
        mWorld.playSound("throw_1");
        Timeline timeLine = Timeline.createParallel();
        // Tweens back to the coordinates passed from onDrop over DURATION_REVERT.
        timeLine.push(Tween.to(this, 3, DURATION_REVERT).target(pScreenX, pScreenY));
        timeLine.start(getWorld().getTweenManager());
        timeLine.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int pType, BaseTween<?> pTween) {
                // 8: 动画完成
                if (pType == 8) {
                    // Restarts the idle timer that onTouch stopped when the drag began.
                    getWorld().startIdleTimer();
                }
            }
        });
    }
}
