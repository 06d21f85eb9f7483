/*
 * A draggable choice that wraps a body sprite and keeps a second sprite as its drop target. The
 * constructor takes both sprites out of the world and adds only this container, so the target
 * serves just for its position and image region. On touch down it plays a click and comes to the
 * front. When onDrop sees drag state 1, it tweens onto the target, takes the target's image, marks
 * itself selected and tells the world to advance a round.
 */
package com.obmebex.lms.course.object.diy.tshirt.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.diy.tshirt.ObjectDiyTshirtGame;
import com.obmebex.lms.course.object.diy.tshirt.ObjectDiyTshirtWorld;

public class ObjectDiyTshirtEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float PADDING_TOUCH = 20;

    public static final float DURATION_SETTLE = 0.5f;

    // 当前世界
    private ObjectDiyTshirtWorld mWorld;

    private SpriteEntity mTarget;

    private boolean mIsSelected;

    public ObjectDiyTshirtEntity(SpriteEntity body, SpriteEntity target) {
        super(body);

        mWorld = ObjectDiyTshirtGame.getInstance().getWorld();

        mTarget = target;
        mTarget.setTouchPadding(PADDING_TOUCH);

        // The target sprite is removed from the world, so it is never drawn on its own.
        mWorld.removeEntity(body);
        mWorld.removeEntity(target);
        mWorld.addEntity(this);
    }

    public SpriteEntity getTarget() {
        return mTarget;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void onTouch(int eventType, float x, float y) {
        // 1: 按下
        if (eventType == 1) {
            mWorld.playSound("click_3");
            bringToFront();
        }
        super.onTouch(eventType, x, y);
    }

    @Override
    public void onDrop(float fromX, float fromY, float toX, float toY, float stageX, float stageY) {
        if (getDragState() == 1) {
            // Touch stays off during the settle tween so no second drop can start; the world's
            // showRound turns it back on for the next row.
            mWorld.disableTouch();
            mWorld.resetHintAnimation();

            // Aligns the centres: a target centred at (300, 200) and a 100x80 choice give the
            // corner (250, 160).
            float targetX = mTarget.getCenterX() - getWidth() / 2;
            float targetY = mTarget.getCenterY() - getHeight() / 2;
            this.moveTo(new Vector2(targetX, targetY), DURATION_SETTLE, new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // The body now shows the target's region, so the dropped choice takes the
                    // target's look.
                    getEntity().setRegion(mTarget.getRegion());
                    mIsSelected = true;
                    mWorld.advanceRound();
                }
            });
        }
    }
}
