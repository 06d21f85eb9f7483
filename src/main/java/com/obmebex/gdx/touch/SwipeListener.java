package com.obmebex.gdx.touch;

/**
 * A swipe (fling) over the world.
 */
public interface SwipeListener {

    /**
     * @param distanceX how far the finger went horizontally (negative: to the left)
     * @param distanceY how far it went vertically
     * @param velocity its speed at the end
     * @return whether the swipe was handled
     */
    boolean onSwipe(float distanceX, float distanceY, int velocity);
}
