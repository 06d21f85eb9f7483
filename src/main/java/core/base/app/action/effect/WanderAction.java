package core.base.app.action.effect;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;

import core.base.app.entity.action.EntityAction;

/**
 * Wanders an entity: each cycle goes to a random point within the distance of its place and back.
 */
public class WanderAction extends EntityAction {

    private final float distance;

    public WanderAction(float distance) {
        this.distance = distance;
    }

    @Override
    protected Timeline cycle(Entity target) {
        float angle = MathUtils.random(360f);
        float r = MathUtils.random(distance);
        return Timeline.createSequence()
                .push(ease(Tween.to(target, 3, duration / 2).target(target.getX() + r * MathUtils.cosDeg(angle), target.getY() + r * MathUtils.sinDeg(angle))))
                .push(ease(Tween.to(target, 3, duration / 2).target(target.getX(), target.getY())));
    }
}
