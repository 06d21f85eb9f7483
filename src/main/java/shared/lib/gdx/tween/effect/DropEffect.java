package shared.lib.gdx.tween.effect;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;
import com.obmebex.gdx.entity.Entity;

import core.base.app.entity.action.EntityAction;

/**
 * Drops an entity by a distance (y) over the duration, then bounces it up by the bounce height
 * and down again, each way in half the bounce duration.
 */
public class DropEffect extends EntityAction {

    private final float distance;

    private final int bounceHeight;

    private final float bounceDuration;

    public DropEffect(float distance, int bounceHeight, float bounceDuration) {
        this.distance = distance;
        this.bounceHeight = bounceHeight;
        this.bounceDuration = bounceDuration;
    }

    @Override
    protected Timeline cycle(Entity target) {
        float end = target.getY() + distance;
        return Timeline.createSequence()
                .push(ease(Tween.to(target, 2, duration).target(end)))
                .push(Tween.to(target, 2, bounceDuration / 2).target(end - bounceHeight).ease(Quad.OUT))
                .push(Tween.to(target, 2, bounceDuration / 2).target(end).ease(Quad.IN));
    }
}
