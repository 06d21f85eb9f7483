package com.obmebex.gdx.animation;

import com.obmebex.gdx.entity.Entity;

/**
 * An entity that plays an animation.
 */
public abstract class AnimationEntity extends Entity {

    protected AnimationListener animationListener;

    protected AnimationListener eventListener;

    public abstract void play();

    public abstract void stop();

    public abstract void pause();

    /** Length of the current animation in seconds. */
    public abstract float getDuration();

    /** Replaces the listener; null removes it. */
    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    /** Replaces the listener of the timeline's events, kept apart from the animation listener. */
    public void setEventListener(AnimationListener listener) {
        this.eventListener = listener;
    }
}
