/*
 * Draggable tool for the dig, seed and cover actions. A drop over a touchable mud patch records a
 * right answer and hands the patch to the world's applyActionToMud. Any other drop records a wrong
 * answer and slides the tool back. The world re-enables touch afterwards.
 */
package com.obmebex.lms.course.plant.story.grow.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.plant.story.grow.PlantStoryGrowGame;
import com.obmebex.lms.course.plant.story.grow.PlantStoryGrowWorld;

public class PlantStoryGrowActionEntity extends DragAndDropEntityContainer<SpriteEntity> {

    public static final float DURATION_SETTLE = 0.75f;

    public static final float DURATION_REVERT = 0.3f;

    private String mName;

    private PlantStoryGrowWorld mWorld;

    public PlantStoryGrowActionEntity(TextureRegion region, String name) {
        super(new SpriteEntity(region));
        // The world comes from the shared game instance, so it must exist before a tool is built.
        mWorld = PlantStoryGrowGame.getInstance().getWorld();

        mName = name;
    }

    private void revert() {
        mWorld.recordAnswer(false);
        // Slides back over 0.3 s, and touch returns only when the tween ends.
        revert(DURATION_REVERT, new TweenCallback() {
            @Override
            public void onEvent(int state, BaseTween<?> source) {
                mWorld.enableTouch();
            }
        });

    }

    private void plantAt(int i) {
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        setStatus(1);
        mWorld.applyActionToMud(i);
    }

    public String getName() {
        return mName;
    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        if (pointer == 1) {
            mWorld.playSound( "click_3");
        }
        super.onTouch(pointer, x, y);
    }

    @Override
    public void onDrop(float startX, float startY, float x, float y, float anchorX, float anchorY) {
        // Touch is off while the drop is resolved, and the first touchable overlapping patch wins;
        // touch comes back through the world's animation listener or through revert's callback.
        if (getTouchState() == 1) {
            mWorld.disableTouch();
            for (int i = 0; i < mWorld.mudEntities.length; i++) {
                if (mWorld.mudEntities[i].isTouchable() && mWorld.mudEntities[i].overlaps(this)) {
                    plantAt(i);
                    return;
                }
            }
            revert();
        }
    }
}
