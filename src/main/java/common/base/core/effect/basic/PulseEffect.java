package common.base.core.effect.basic;

import aurelienribon.tweenengine.Timeline;
import com.obmebex.gdx.entity.Entity;

import core.base.app.entity.action.EntityAction;

/**
 * Scales an entity to the given scale over the duration (with repeat mode 1 it pulses back and
 * forth).
 */
public class PulseEffect extends EntityAction {

    private final float scale;

    public PulseEffect(float scale) {
        this.scale = scale;
    }

    @Override
    protected Timeline cycle(Entity target) {
        return Timeline.createSequence().push(ease(aurelienribon.tweenengine.Tween.to(target, 7, duration).target(scale)));
    }
}
