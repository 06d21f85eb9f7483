/*
 * Tween callback for a lesson slide. It carries the world, the slide direction and the incoming
 * tile set. When the tween fires, it defers the letter switch to LessonSlideRunnable.
 */
package com.obmebex.lms.course.ui.lesson;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.entity.EntitySet;

class LessonSlideCallback implements TweenCallback {
    final UiLessonWorld world;

    final int direction;

    final EntitySet set;

    LessonSlideCallback(final UiLessonWorld world, final int direction, final EntitySet set) {
        this.world = world;
        this.direction = direction;
        this.set = set;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // Posting to the application loop runs the swap outside the tween manager's update. The
        // event type is not checked.
        Gdx.app.postRunnable(new LessonSlideRunnable(this));
    }
}
