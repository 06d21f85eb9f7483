/*
 * Builds a tween sequence that first sets the target at the start point instantly, when one was
 * given, and then tweens it over the duration to the end point, both through tween type 3 with (x,
 * y) values.
 */
package app.base.gdx.motion.entity.move;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import app.base.gdx.motion.entity.core.EntityMotion;

/**
 * Moves an entity from a place (its own place unless set) to another.
 */
public class MoveMotion extends EntityMotion {

    private Vector2 from;

    private final Vector2 to = new Vector2();

    public MoveMotion(Entity target) {
        super(target);
        to.set(target.getX(), target.getY());
    }

    public MoveMotion from(float x, float y) {
        from = new Vector2(x, y);
        return this;
    }

    public MoveMotion to(float x, float y) {
        to.set(x, y);
        return this;
    }

    @Override
    public Timeline build() {
        Timeline timeline = Timeline.createSequence();
        // A null start means the motion begins wherever the target is when the timeline runs.
        if (from != null) {
            timeline.push(Tween.set(target, 3).target(from.x, from.y));
        }
        Tween move = Tween.to(target, 3, duration).target(to.x, to.y);
        if (equation != null) {
            move.ease(equation);
        }
        return timeline.push(move);
    }
}
