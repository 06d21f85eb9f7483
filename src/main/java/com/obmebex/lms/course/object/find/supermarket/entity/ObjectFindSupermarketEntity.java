/*
 * Turns a scene sprite into a draggable supermarket item and judges each drop against the world's
 * current target name. The world comes from the game singleton when the entity is built, and every
 * judgement reads and writes that world. A correct drop records the answer, slides the item to the
 * matching cart slot, puts a copy of the sprite in the world and shows the bubble. A wrong drop
 * records the answer and tweens the item 75 to the left of its original spot. It then resets the
 * item and tells the world to wait for the next answer.
 */
package com.obmebex.lms.course.object.find.supermarket.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.object.find.supermarket.ObjectFindSupermarketGame;
import com.obmebex.lms.course.object.find.supermarket.ObjectFindSupermarketWorld;

public class ObjectFindSupermarketEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_SETTLE = 0.5f;
    public static final float DURATION_REVERT = 0.5f;
    private JadeItemInfo mItemData;
    /**
     * Read once at construction from the singleton, so a world the game creates later is not seen
     * by entities that already exist.
     */
    private ObjectFindSupermarketWorld mWorld = ObjectFindSupermarketGame.getInstance().getWorld();

    public ObjectFindSupermarketEntity(float x, float y, TextureRegion textureRegion, JadeItemInfo itemInfo) {
        super(new SpriteEntity(x, y, textureRegion));

        mItemData = itemInfo;
    }

    public JadeItemInfo getItemData() {
        return mItemData;
    }

    @Override
    public void setX(float x) {
        super.setX(x);
    }

    @Override
    public void onDrop(float x, float y, float stageX, float stageY, float offsetX, float offsetY) {
        // Only drag state 1 leads to a judgement; a drop in any other state does nothing.
        if (getDragState() == 1) {
            mWorld.resetHintAnimation();

            // Matches by item name against itemNames at itemIndex; for example, with itemIndex 2
            // only the item named like itemNames[2] counts as correct.
            if (mItemData.Name.equals(mWorld.itemNames[mWorld.itemIndex])) {
                playCorrectAnswer();
            } else {
                playWrongAnswer();
            }
        }
    }

    /**
     * 放下错误答案
     */
    private void playWrongAnswer() {
        mWorld.recordAnswer(false);
        mWorld.playSound("wrong_answer_1");

        // The target x is the original x minus 75, so an item from x 400 ends at 325. Reset and
        // waitForAnswer run only in the completion callback, so a new answer is not accepted until
        // the tween ends.
        Tween.to(getEntity(), 3, DURATION_REVERT)
                .target(getOriginalX() - 75, getOriginalY())
                .ease(Linear.INOUT)
                .start(getWorld().getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        reset();
                        mWorld.waitForAnswer();
                    }
                });
    }

    /**
     * 放下正确答案
     */
    private void playCorrectAnswer() {
        // Hints are turned off before the item moves, so no idle hint starts during the
        // correct-answer animation.
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        mWorld.playSound("click_3");
        mWorld.playSound("throw_1");
        // 物品滑向购物车
        Entity itemInCart = mWorld.findEntity("cart_item", mWorld.itemIndex);
        // The item moves over 0.5 s to the position of the cart entity whose index equals
        // itemIndex, so each target has its own cart slot.
        moveTo(itemInCart.getPosition(), 0.5f, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // 隐藏原物品
                ObjectFindSupermarketEntity.this.setVisibility(1);

                // 复制当前物品
                SpriteEntity clonedEntity = new SpriteEntity(ObjectFindSupermarketEntity.this,
                        ObjectFindSupermarketEntity.this.getEntity().getRegion());
                // The copy takes the dragged sprite's current state and z-order 1 and is added to
                // the world itself, so it stays in the cart after the original's visibility is
                // changed.
                clonedEntity.copyFrom(ObjectFindSupermarketEntity.this.getEntity());
                clonedEntity.setZOrder(1);
                mWorld.addEntity(clonedEntity);

                // Shown only after the copy exists, so the bubble appears once the item is in the
                // cart.
                mWorld.showBubble();
            }
        });

    }

}
