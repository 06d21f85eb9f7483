package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames of a frame animation and their timing.
 */
public class FrameAnimation extends Animation<TextureRegion> {

    /** Default time a frame is shown, in seconds. */
    public static final float DEFAULT_FRAME_DURATION = 0.1f;

    /** Seconds before the first run starts and between two runs (played by FrameAnimationEntity). */
    private float startDelay;
    private float loopDelay;

    public FrameAnimation(TextureRegion[] frames) {
        super(DEFAULT_FRAME_DURATION, frames);
    }

    public float getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(float seconds) {
        startDelay = seconds;
    }

    public float getLoopDelay() {
        return loopDelay;
    }

    public void setLoopDelay(float seconds) {
        loopDelay = seconds;
    }
}
