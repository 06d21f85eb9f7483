/*
 * Runs DURATION_ITEM_DELAY after a find is revealed. It starts the item's exit tweens, plays a
 * sound and shows the shared star at the item, and hands completion to CompletionCallback, which
 * restores the container and counts the find.
 */
package com.obmebex.lms.course.object.find.scavenger;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;

class ShowItemTask extends Timer.Task {

    final ObjectFindScavengerWorld world;
    final SpriteEntity item;
    final SpineAnimationEntity container;

    ShowItemTask(ObjectFindScavengerWorld world, SpriteEntity item, SpineAnimationEntity container) {
        this.world = world;
        this.item = item;
        this.container = container;
    }

    @Override
    public void run() {
        // Both tweens run in parallel over DURATION_FADE_OUT toward 0 and 360; the callback fires
        // when the timeline completes, so the find counts only after both tweens end.
        Timeline.createParallel().push(Tween.to(item, 7, ObjectFindScavengerWorld.DURATION_FADE_OUT)
                .target(0f)).push(Tween.to(item, 4, ObjectFindScavengerWorld.DURATION_FADE_OUT)
                        .target(360f)).start(world.getTweenManager()).setCallback(new CompletionCallback(this));
        world.playSound("ding_1");
        world.star.setPosition(item.getPosition());
        world.star.setAnimation("shine", false);
        world.star.play();
    }
}
