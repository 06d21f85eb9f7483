package core.base.app.entity.action;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.obmebex.gdx.entity.Entity;

/**
 * Slides an entity in (mode 0: from the distance beyond its place on the side to its place) or
 * out (mode 1: from its place by the distance towards the side). Sides: 0 top, 1 left, 2 bottom,
 * 3 right; the distance defaults to the entity's size along that axis plus its place.
 */
public class MoveAction extends EntityAction {

    private final int mode;

    private final int side;

    private final float distance;

    public MoveAction(int mode, int side) {
        this(mode, side, -1);
    }

    public MoveAction(int mode, int side, float distance) {
        this.mode = mode;
        this.side = side;
        this.distance = distance;
    }

    @Override
    protected Timeline cycle(Entity target) {
        boolean horizontal = side == 1 || side == 3;
        int tweenType = horizontal ? 1 : 2;
        float place = horizontal ? target.getX() : target.getY();
        float size = horizontal ? target.getWidth() : target.getHeight();
        float sign = side == 0 || side == 1 ? -1 : 1;
        float far;
        if (distance >= 0) {
            far = place + sign * distance;
        } else if (sign < 0) {
            far = -size;
        } else {
            float worldSize = target.getWorld() == null ? place + size
                    : horizontal ? target.getWorld().getWidth() : target.getWorld().getHeight();
            far = worldSize;
        }
        Timeline timeline = Timeline.createSequence();
        if (mode == 0) {
            timeline.push(Tween.set(target, tweenType).target(far));
            timeline.push(ease(Tween.to(target, tweenType, duration).target(place)));
        } else {
            timeline.push(ease(Tween.to(target, tweenType, duration).target(far)));
        }
        return timeline;
    }
}
