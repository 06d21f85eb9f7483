package lib.game.core.action.effect;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.obmebex.gdx.entity.Entity;

import core.base.app.entity.action.EntityAction;

/**
 * Shakes an entity and brings it back to rest: one cycle (the duration) goes out by the amplitude
 * towards the side (0 left, 1 up, 2 right, 3 down), over to the opposite side and back; type -1
 * rocks the rotation by the amplitude in degrees about the origin.
 */
public class ShakeAction extends EntityAction {

    private final int type;

    private final float amplitude;

    public ShakeAction(int type, float amplitude) {
        this.type = type;
        this.amplitude = amplitude;
    }

    @Override
    protected Timeline cycle(Entity target) {
        int tweenType;
        float rest;
        float delta;
        if (type < 0) {
            tweenType = 4;
            rest = target.getRotation();
            delta = amplitude;
        } else if (type == 0 || type == 2) {
            tweenType = 1;
            rest = target.getX();
            delta = type == 0 ? -amplitude : amplitude;
        } else {
            tweenType = 2;
            rest = target.getY();
            delta = type == 1 ? -amplitude : amplitude;
        }
        return Timeline.createSequence()
                .push(ease(Tween.to(target, tweenType, duration / 4).target(rest + delta)))
                .push(ease(Tween.to(target, tweenType, duration / 2).target(rest - delta)))
                .push(ease(Tween.to(target, tweenType, duration / 4).target(rest)));
    }
}
