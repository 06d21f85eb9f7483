/*
 * Collects entity motions and builds them into one tween timeline: build asks each pushed motion,
 * in push order, for its own timeline and adds it to the container that timeline() supplies, which
 * is parallel here.
 */
package engine.kit.base.motion.core;

import java.util.ArrayList;
import java.util.List;

import aurelienribon.tweenengine.Timeline;
import com.obmebex.gdx.entity.Entity;

import app.base.gdx.motion.entity.core.EntityMotion;

/**
 * Motions run together; started on the world of the first one.
 */
public class MotionGroup<T extends MotionGroup<T>> extends EntityMotion {

    protected final List<EntityMotion> motions = new ArrayList<EntityMotion>();

    public MotionGroup() {
        super(null);
    }

    @SuppressWarnings("unchecked")
    public T push(EntityMotion motion) {
        motions.add(motion);
        // The unchecked cast returns the subclass type, so pushes can be chained on a
        // MotionSequence.
        return (T) this;
    }

    protected Timeline timeline() {
        return Timeline.createParallel();
    }

    @Override
    public Entity getTarget() {
        // An empty group reports a null target; otherwise it reports the target of the first
        // pushed motion.
        return motions.isEmpty() ? null : motions.get(0).getTarget();
    }

    @Override
    public Timeline build() {
        Timeline timeline = timeline();
        for (EntityMotion motion : motions) {
            timeline.push(motion.build());
        }
        return timeline;
    }
}
