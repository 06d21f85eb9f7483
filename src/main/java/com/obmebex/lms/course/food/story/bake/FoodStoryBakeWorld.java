/*
 * Runs a step-by-step story. onEnter reads comma-separated per-step lists from the asset and shows
 * the first story animation, and onStart loads step 0. Each step adds a drag or click entity at
 * the story entity's position. When the child acts on that entity, playStoryStep removes it and
 * plays the step's animation and effect sound. When the animation completes, storyIndex advances
 * to load the next step or finish. The name arrays are indexed together by storyIndex.
 */
package com.obmebex.lms.course.food.story.bake;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineSkeletonData;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.food.story.bake.entity.FoodStoryBakeClickEntity;
import com.obmebex.lms.course.food.story.bake.entity.FoodStoryBakeDragAndDropEntity;

public class FoodStoryBakeWorld extends BaseEnglishWorld {

    public static final String STORY_ACTION_DRAG = "drag";
    public static final String STORY_ACTION_CLICK = "click";

    public SpineAnimationEntity storyEntity;
    public Entity currentEntity;

    /**
     * Entry i of each list describes step i; skeletons and actions need an entry for every step
     * that loadStoryStep reaches, and bones need one for each drag step.
     */
    public String[] animationNames;
    public String[] skeletonNames;
    public String[] boneNames;
    public String[] actionNames;
    public String[] instructionNames;

    public int storyIndex;

    public Integer counter = 0;

    public FoodStoryBakeWorld(JadeAsset data) {
        super(data);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        storyIndex = 0;
        animationNames = asset.getProperty("animations").split(",");
        skeletonNames = asset.getProperty("skeletons").split(",");
        boneNames = asset.getProperty("bones").split(",");
        actionNames = asset.getProperty("actions").split(",");
        instructionNames = asset.getProperty("instructions").split(",");

        storyEntity = (SpineAnimationEntity) findEntity("story");
        storyEntity.setAnimation(animationNames[storyIndex]);

    }

    @Override
    public void onIdle() {
        // The hint drags from 419,134 to 770,527, both measured from the world offset.
        playDragHint(new Vector2(getOffsetX() + 419, getOffsetY() + 134), new Vector2(getOffsetX() + 770, getOffsetY() + 527));
    }

    public void loadStoryStep() {
        // Instructions may be shorter than the step list; later steps then play no voice.
        if (storyIndex < instructionNames.length) {
            if (storyIndex == 0) {
                // Only the first step plays the fixed intro clip, then the sound named by the
                // first game argument, then its instruction.
                playSounds(new String[]{"i_a_1", game.getArguments()[0], instructionNames[storyIndex]});
            } else {
                playSounds(new String[]{instructionNames[storyIndex]});
            }

        }

        SpineSkeletonData skeletonData = asset.getSkeletonData(asset.getDirectory() + "/" + skeletonNames[storyIndex]);
        // An action matching neither constant creates no entity for this step.
        if (actionNames[storyIndex].equals(STORY_ACTION_DRAG)) {
            currentEntity = new FoodStoryBakeDragAndDropEntity(skeletonData, animationNames[storyIndex], boneNames[storyIndex]);
            // The idle loop starts only when the skeleton defines an animation named idle.
            if (((FoodStoryBakeDragAndDropEntity) currentEntity).getEntity().findAnimation("idle") != null) {
                ((FoodStoryBakeDragAndDropEntity) currentEntity).getEntity().setAnimation("idle");
                ((FoodStoryBakeDragAndDropEntity) currentEntity).getEntity().play();
            }
        } else if (actionNames[storyIndex].equals(STORY_ACTION_CLICK)) {
            currentEntity = new FoodStoryBakeClickEntity(skeletonData);
            if (((FoodStoryBakeClickEntity) currentEntity).findAnimation("idle") != null) {
                ((FoodStoryBakeClickEntity) currentEntity).setAnimation("idle");
                ((FoodStoryBakeClickEntity) currentEntity).play();
            }
        }

        if (currentEntity != null) {
            currentEntity.setPosition(storyEntity.getPosition());
            addEntity(currentEntity);
        }
        // Selects this step's story animation, which playStoryStep later plays once the action is
        // done.
        storyEntity.setAnimation(animationNames[storyIndex]);

        // Touch is turned back on here after the entities disabled it to start the previous step.
        enableTouch();

    }

    public void playStoryStep() {
        removeEntity(currentEntity);
        currentEntity = null;

        // The listener is replaced on every step; for example, with three animations a completed
        // step at index 2 raises storyIndex to 3, which calls onFinish instead of loading a step.
        storyEntity.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                if (++storyIndex >= animationNames.length) {
                    onFinish();
                } else {
                    loadStoryStep();
                }
            }
        });
        storyEntity.play();
        // The effect sound name comes from the step's animation, so an animation named mix plays
        // effect_mix; nothing waits for it to end.
        playSound("effect_" + animationNames[storyIndex], (SoundListener) null);

    }

    @Override
    public void onStart() {
        loadStoryStep();
    }

    @Override
    public void onFinish() {
        // Touch stays off, and progress is updated only after the sound named by the first game
        // argument completes.
        disableTouch();
        storyEntity.stop();
        playSound(game.getArguments()[0], new SoundListener() {
            @Override
            public void onComplete(Sound tween) {
                game.updateProgress();
            }
        });
    }
}
