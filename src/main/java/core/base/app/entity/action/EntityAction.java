package core.base.app.entity.action;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import com.obmebex.gdx.entity.Entity;

/**
 * A small tween recipe run on an entity ({@code entity.runAction(action)}): subclasses build the
 * tween of one cycle; the common setters (duration of a cycle, repeat count with -1 forever,
 * repeat mode 1 = yoyo, delay, ease, callback at the end) return this.
 */
public abstract class EntityAction {

    protected float duration = 0.5f;

    protected int repeatCount;

    protected int repeatMode;

    protected float delay;

    protected TweenEquation ease;

    protected TweenCallback callback;

    public EntityAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public EntityAction setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public EntityAction setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public EntityAction setDelay(float delay) {
        this.delay = delay;
        return this;
    }

    public EntityAction setEase(TweenEquation ease) {
        this.ease = ease;
        return this;
    }

    public EntityAction setCallback(TweenCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Applies the ease, if one is set, to a tween of the cycle.
     */
    protected Tween ease(Tween tween) {
        return ease != null ? tween.ease(ease) : tween;
    }

    /**
     * The tweens of one cycle on the target, in a sequence.
     */
    protected abstract Timeline cycle(Entity target);

    /**
     * Builds the tween to start: one cycle, repeated, delayed, with the callback at its end.
     */
    public BaseTween<?> build(Entity target) {
        Timeline timeline = cycle(target);
        if (repeatCount != 0) {
            if (repeatMode == 1) {
                timeline.repeatYoyo(repeatCount < 0 ? Tween.INFINITY : repeatCount, 0);
            } else {
                timeline.repeat(repeatCount < 0 ? Tween.INFINITY : repeatCount, 0);
            }
        }
        timeline.delay(delay);
        if (callback != null) {
            timeline.setCallback(callback);
        }
        return timeline;
    }
}
