package app.base.gdx.motion.entity.core;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenEquation;
import com.obmebex.gdx.entity.Entity;

/**
 * A tween bound to one entity at construction and started by {@link #start()} on the entity's
 * world's tween manager.
 */
public abstract class EntityMotion {

    protected final Entity target;

    protected float duration = 0.5f;

    protected TweenEquation equation;

    protected EntityMotion(Entity target) {
        this.target = target;
    }

    public EntityMotion setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public EntityMotion ease(TweenEquation equation) {
        this.equation = equation;
        return this;
    }

    /**
     * The tweens of the motion.
     */
    public abstract Timeline build();

    /**
     * The entity whose world runs the motion.
     */
    public Entity getTarget() {
        return target;
    }

    public BaseTween<?> start() {
        BaseTween<?> tween = build();
        if (getTarget() != null && getTarget().getWorld() != null) {
            tween.start(getTarget().getWorld().getTweenManager());
        } else {
            tween.start();
        }
        return tween;
    }
}
