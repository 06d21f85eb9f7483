package com.obmebex.gdx.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An entity playing frames one after the other.
 */
public class FrameAnimationEntity extends AnimationEntity {

    protected FrameAnimation animation;
    private float time;
    private boolean playing;
    /** Runs of the frames before a NORMAL (or REVERSED) animation ends. */
    private int loopCount = 1;

    public FrameAnimationEntity(TextureRegion[] frames) {
        this(new FrameAnimation(frames));
    }

    public FrameAnimationEntity(float x, float y, TextureRegion[] frames) {
        this(frames);
        setPosition(x, y);
    }

    /** A new entity of the other's frames at its position. */
    public FrameAnimationEntity(FrameAnimationEntity other) {
        this(new FrameAnimation(other.animation.getKeyFrames()));
        animation.setPlayMode(other.animation.getPlayMode());
        setDuration(other.animation.getAnimationDuration());
        animation.setStartDelay(other.animation.getStartDelay());
        animation.setLoopDelay(other.animation.getLoopDelay());
        setPosition(other.getX(), other.getY());
    }

    /** An entity playing the frames of the animation, e.g. {@code new FrameAnimation(asset.getFrames("circle"))}. */
    public FrameAnimationEntity(FrameAnimation animation) {
        this.animation = animation;
        TextureRegion first = animation.getKeyFrames()[0];
        width = first.getRegionWidth();
        height = first.getRegionHeight();
    }

    public FrameAnimation getAnimation() {
        return animation;
    }

    public void setPlayMode(Animation.PlayMode mode) {
        animation.setPlayMode(mode);
    }

    public void setFrameDuration(float seconds) {
        animation.setFrameDuration(seconds);
    }

    /** Spreads the frames over that many seconds. */
    public void setDuration(float seconds) {
        animation.setFrameDuration(seconds / animation.getKeyFrames().length);
    }

    /** Plays other frames from the start; the entity keeps its place and size. */
    public void setFrameAnimation(FrameAnimation animation) {
        this.animation = animation;
        time = 0;
    }

    /** How many times the frames run before the animation ends. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /** Loops the frames over and over, or plays them once. */
    public void setLooping(boolean looping) {
        setPlayMode(looping ? Animation.PlayMode.LOOP : Animation.PlayMode.NORMAL);
    }

    @Override
    public void play() {
        playing = true;
    }

    @Override
    public void stop() {
        playing = false;
        time = 0;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public float getDuration() {
        return animation.getAnimationDuration();
    }

    @Override
    public void update(float delta) {
        if (playing) {
            time += delta;
            if (animation.getAnimationDuration() * loopCount <= runTime() && (animation.getPlayMode() == Animation.PlayMode.NORMAL
                    || animation.getPlayMode() == Animation.PlayMode.REVERSED)) {
                playing = false;
                if (animationListener != null) {
                    animationListener.onAnimationComplete(this);
                }
            }
        }
    }

    /** Time into the runs: the play time without the start delay (0 until it has passed). */
    private float runTime() {
        return Math.max(0, time - animation.getStartDelay());
    }

    /**
     * Time into the frames: runs after the first are repeated while loopCount allows, and a loop
     * delay holds the first frame between two runs of a looping animation.
     */
    private float frameTime() {
        float duration = animation.getAnimationDuration();
        float t = runTime();
        if (animation.getPlayMode() == Animation.PlayMode.LOOP && animation.getLoopDelay() > 0) {
            t = t % (duration + animation.getLoopDelay());
            return t < animation.getLoopDelay() ? 0 : t - animation.getLoopDelay();
        }
        if (loopCount > 1 && duration > 0 && t < duration * loopCount) {
            return t % duration;
        }
        return t;
    }

    @Override
    public void draw(Batch batch) {
        TextureRegion frame = animation.getKeyFrame(frameTime());
        batch.setColor(1, 1, 1, getAlpha());
        batch.draw(frame, getX(), getY(), getOrigin().x, getOrigin().y, getWidth(), getHeight(), getScale(), getScale(), getRotation());
        batch.setColor(1, 1, 1, 1);
    }
}
