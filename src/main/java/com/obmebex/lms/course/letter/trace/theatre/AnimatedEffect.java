/*
 * Abstract base for tween-driven visual effects. It holds a draw order, a tween callback, a loop
 * count, a start delay and a random jitter, each set through a setter that returns the effect so
 * the setters can be chained before start(). Subclasses define start, stop, reset and end.
 */
package com.obmebex.lms.course.letter.trace.theatre;

import aurelienribon.tweenengine.TweenCallback;

public abstract class AnimatedEffect {
    protected int zOrder;
    
    protected TweenCallback listener;

    protected int loops = 0;

    protected float delay = 0;

    /**
     * Upper bound of a random extra start delay; BubbleFlowAnimation draws each bubble's extra
     * delay from 0 up to this value.
     */
    protected float jitter;

    public float getJitter() {
        return jitter;
    }

    public int getLoops() {
        return loops;
    }

    public float getDelay() {
        return delay;
    }

    public TweenCallback getListener() {
        return listener;
    }

    public int getZOrder() {
        return zOrder;
    }

    public AnimatedEffect setJitter(float jitter) {
        this.jitter = jitter;
        return this;
    }

    public AnimatedEffect setDelay(float delay) {
        this.delay = delay;
        return this;
    }

    public AnimatedEffect setListener(TweenCallback listener) {
        this.listener = listener;
        return this;
    }

    public AnimatedEffect setZOrder(int zOrder) {
        this.zOrder = zOrder;
        return this;
    }

    public AnimatedEffect setLoops(int loops) {
        this.loops = loops;
        return this;
    }

    public abstract void onReset();

    public abstract void onEnd();

    public abstract void start();

    public abstract void stop();
}
