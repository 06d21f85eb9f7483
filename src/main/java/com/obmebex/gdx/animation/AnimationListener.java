package com.obmebex.gdx.animation;

/**
 * Told when an animation ends or reaches one of its events. Implementers override the callback
 * they need.
 */
public interface AnimationListener {

    /** A non-looping animation has played to its end. */
    default void onAnimationComplete(AnimationEntity entity) {
    }

    /** The animation reached an event of its timeline. */
    default void onEvent(AnimationEntity entity, String animationName, String eventName) {
    }
}
