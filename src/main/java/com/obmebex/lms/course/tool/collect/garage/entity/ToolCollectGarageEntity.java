/*
 * Wraps one select sprite in a drag-and-drop container that takes the sprite's place in the
 * current world. Dropping an item tagged 0 sends it to the world's next hanger by order, not by
 * where it was dropped: the first drop goes to hanger 0 and the sixth to hanger 5, which ends the
 * round.
 */
package com.obmebex.lms.course.tool.collect.garage.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.tool.collect.garage.ToolCollectGarageGame;
import com.obmebex.lms.course.tool.collect.garage.ToolCollectGarageWorld;

public class ToolCollectGarageEntity extends DragAndDropEntityContainer<SpriteEntity>
{
    public static final float DURATION_SETTLE = 0.5f;
    public static final float DURATION_CHARGE = 2f;

    private ToolCollectGarageWorld mWorld;

    public ToolCollectGarageEntity(SpriteEntity entity) {
        super(entity);
        setPosition(entity.getPosition());

        // The world's singleton game must already hold this world, since the world is fetched here
        // rather than passed in.
        mWorld = ToolCollectGarageGame.getInstance().getWorld();
        // 用容器替换原来的精灵
        mWorld.removeEntity(entity);

        mWorld.addEntity(this);
    }

    @Override
    public void onTouch(int action, float entityX, float entityY) {
        if (action == 1 ){
            mWorld.playSound("click_3");
        }
        super.onTouch(action, entityX, entityY);
    }

    @Override
    public void onDrop(float stageX, float stageY, float entityX, float entityY, float deltaX, float deltaY) {

        if ((Integer) getTag() == 0 )
            throwToHanger();
    }

    private void throwToHanger() {

        mWorld.disableHint();
        mWorld.playSound("throw_1");

        final int hangerIndex = mWorld.nextHangerIndex;
        final LevelListEntity hanger = mWorld.hangers[hangerIndex];
        // Advanced before the tween ends, so quick successive throws still get distinct hangers.
        mWorld.nextHangerIndex += 1;

        // Find the center of hanger
        float targetX = hanger.getX() + hanger.getWidth()/2 - getWidth()/2;
        // Centers the item on the hanger in both axes; for example, a hanger at x 397 with width
        // 150 and an item of width 100 gives 397 + 75 - 50 = 422.
        float targetY = hanger.getY() + hanger.getHeight()/2 - getHeight()/2;

        Vector2 target = new Vector2(targetX, targetY);
        moveTo(target, DURATION_SETTLE, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (type == TweenCallback.COMPLETE ) {
                    // Tag 1 stops later drops from throwing it again.
                    setTag(1);
                    setVisibility(4);
                    hanger.setLevel(2);

                    mWorld.playSound("sound_" + mWorld.promptKey);
                    if (hangerIndex == ToolCollectGarageWorld.NUM_HANGERS - 1)
                        mWorld.onFinish();
                }
            }
        });
    }
}
