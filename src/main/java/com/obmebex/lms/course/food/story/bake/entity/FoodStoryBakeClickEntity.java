/*
 * Tappable story-step entity: a click disables touch and hints in the bake world and asks it to
 * play the current story step.
 */
package com.obmebex.lms.course.food.story.bake.entity;

import app.base.gdx.touch.click.ClickListener;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineSkeletonData;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lms.course.food.story.bake.FoodStoryBakeGame;
import com.obmebex.lms.course.food.story.bake.FoodStoryBakeWorld;

public class FoodStoryBakeClickEntity extends SpineAnimationEntity {

    private FoodStoryBakeWorld mWorld;

    public FoodStoryBakeClickEntity(SpineSkeletonData skeletonData) {
        super(new SpineAnimationEntity(skeletonData));
        // The world is taken from the game singleton when the entity is built, not when it is
        // clicked.
        mWorld = FoodStoryBakeGame.getInstance().getWorld();
        setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                // Disabling touch first keeps a second click from starting the same step again
                // before the next step re-enables touch.
                mWorld.disableTouch();
                mWorld.disableHint();
                mWorld.playStoryStep();
            }
        });
    }

}
