package common.base.app.effect.action;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.obmebex.gdx.entity.Entity;

import core.base.app.entity.action.EntityAction;

/**
 * One tween of the given tween type to the target value, as an action.
 */
public class TweenAction extends EntityAction {

    private final int tweenType;

    private final float target;

    public TweenAction(int tweenType, int mode, float target) {
        this.tweenType = tweenType;
        this.target = target;
    }

    @Override
    protected Timeline cycle(Entity entity) {
        return Timeline.createSequence().push(ease(Tween.to(entity, tweenType, duration).target(target)));
    }
}
