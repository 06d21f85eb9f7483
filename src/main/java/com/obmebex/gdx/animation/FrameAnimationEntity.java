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

    public FrameAnimationEntity(TextureRegion[] frames) {
        this(new FrameAnimation(frames));
    }

    public FrameAnimationEntity(float x, float y, TextureRegion[] frames) {
        this(frames);
        setPosition(x, y);
    }

    /** A new entity of the other's frames at its position. */
    public FrameAnimationEntity(FrameAnimationEntity other) {
        this(other.animation);
        setPosition(other.getX(), other.getY());
    }

    private FrameAnimationEntity(FrameAnimation animation) {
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
            if (animation.isAnimationFinished(time) && (animation.getPlayMode() == Animation.PlayMode.NORMAL
                    || animation.getPlayMode() == Animation.PlayMode.REVERSED)) {
                playing = false;
                if (animationListener != null) {
                    animationListener.onAnimationComplete(this);
                }
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        TextureRegion frame = animation.getKeyFrame(time);
        batch.setColor(1, 1, 1, getAlpha());
        batch.draw(frame, getX(), getY(), getOrigin().x, getOrigin().y, getWidth(), getHeight(), getScale(), getScale(), getRotation());
        batch.setColor(1, 1, 1, 1);
    }
}
