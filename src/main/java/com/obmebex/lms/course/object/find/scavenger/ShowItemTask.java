package com.obmebex.lms.course.object.find.scavenger;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.c_2;

import com.badlogic.gdx.utils.q1;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;

/**
 * Runs DURATION_ITEM_DELAY after an item is revealed. It tweens the collected sprite for
 * DURATION_FADE_OUT, plays the ding and moves the star onto the item, and CompletionCallback runs
 * when the timeline ends.
 */
class ShowItemTask extends q1.a {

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
        Timeline.C().a(c_2.c(item, 7, ObjectFindScavengerWorld.DURATION_FADE_OUT)
                .d(0f)).a(c_2.c(item, 4, ObjectFindScavengerWorld.DURATION_FADE_OUT)
                        .d(360f)).a(world.getTweenManager()).a(new CompletionCallback(this));
        world.playSound("ding_1");
        world.star.setPosition(item.getPosition());
        world.star.setAnimation("shine", false);
        world.star.play();
    }
}
