/*
 * Draggable story-step entity that wraps a spine skeleton. When a drag reaches state 1, it shifts
 * a bone of the world's story animation by the drag offset and advances the story through
 * playStoryStep.
 */
package com.obmebex.lms.course.food.story.bake.entity;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineSkeletonData;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.food.story.bake.FoodStoryBakeGame;
import com.obmebex.lms.course.food.story.bake.FoodStoryBakeWorld;

public class FoodStoryBakeDragAndDropEntity extends DragAndDropEntityContainer<SpineAnimationEntity> {

    private FoodStoryBakeWorld mWorld;
    /**
     * Animation and bone of the story entity that a finished drag moves.
     */
    private String mStoryAnimationName;
    private String mStoryBoneName;

    public FoodStoryBakeDragAndDropEntity(SpineSkeletonData skeletonData, String animationName, String boneName) {
        super(new SpineAnimationEntity(skeletonData));
        mStoryAnimationName = animationName;
        mStoryBoneName = boneName;
        mWorld = FoodStoryBakeGame.getInstance().getWorld();
    }

    @Override
    public void onDrag(float screenX, float screenY, float entityX, float entityY, float dx, float dy) {
        // Only drag state 1 acts; touch and hints are turned off before the bone is shifted by dx,
        // dy and the story animation is played.
        if (getDragState() == 1) {
            mWorld.disableTouch();
            mWorld.disableHint();
            mWorld.storyEntity.setBonePosition(mStoryAnimationName, mStoryBoneName, 0, dx, dy);
            mWorld.playStoryStep();
        }
    }

}
