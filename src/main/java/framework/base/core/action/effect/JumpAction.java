package framework.base.core.action.effect;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;
import com.obmebex.gdx.entity.Entity;

import core.base.app.entity.action.EntityAction;

/**
 * A hop: up by half the entity's height and down again over the duration, leaning towards the
 * side (0 left, 2 right) on the way up.
 */
public class JumpAction extends EntityAction {

    private final int side;

    public JumpAction(int mode, int side) {
        this.side = side;
    }

    @Override
    protected Timeline cycle(Entity target) {
        float lean = side == 0 ? 10 : side == 2 ? -10 : 0;
        return Timeline.createSequence()
                .push(Timeline.createParallel()
                        .push(Tween.to(target, 2, duration / 2).target(target.getY() - target.getHeight() / 2).ease(Quad.OUT))
                        .push(Tween.to(target, 4, duration / 2).target(target.getRotation() + lean)))
                .push(Timeline.createParallel()
                        .push(Tween.to(target, 2, duration / 2).target(target.getY()).ease(Quad.IN))
                        .push(Tween.to(target, 4, duration / 2).target(target.getRotation())));
    }
}
