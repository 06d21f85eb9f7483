/*
 * Builds a timeline that sets the level of one level list, or of every level list directly in a
 * set, to each value from from to to in turn. Each value is set by a callback, with equal pauses
 * between them, so the level jumps from step to step instead of blending. The first value is set
 * as soon as the timeline starts, and the last one when the duration is over.
 */
package engine.base.core.effect.animation;

import java.util.ArrayList;
import java.util.List;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;

import core.base.app.entity.action.EntityAction;

/**
 * Steps the level of a level list (or of the level lists in a set) from one level to another,
 * evenly over the duration.
 */
public class FrameAnimation extends EntityAction {

    private final int from;

    private final int to;

    public FrameAnimation(int from, int to) {
        this.from = from;
        this.to = to;
    }

    @Override
    protected Timeline cycle(Entity target) {
        // Any other kind of target leaves the list empty, and the timeline then runs its pauses
        // without changing anything.
        final List<LevelListEntity> lists = new ArrayList<LevelListEntity>();
        if (target instanceof EntitySet) {
            for (Entity e : ((EntitySet) target).getEntities()) {
                if (e instanceof LevelListEntity) {
                    lists.add((LevelListEntity) e);
                }
            }
        } else if (target instanceof LevelListEntity) {
            lists.add((LevelListEntity) target);
        }
        Timeline timeline = Timeline.createSequence();
        // From 2 to 5 over 0.6 seconds: steps is 3, levels 2, 3, 4, 5 are set, with a 0.2-second
        // pause before each one after the first.
        int steps = Math.abs(to - from);
        for (int i = 0; i <= steps; i++) {
            final int level = from + (to > from ? i : -i);
            // When from equals to, steps is 0 and the loop runs only for i = 0, so duration /
            // steps is never computed.
            if (i > 0) {
                timeline.pushPause(duration / steps);
            }
            timeline.push(Tween.call(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    for (LevelListEntity list : lists) {
                        list.setLevel(level);
                    }
                }
            }));
        }
        return timeline;
    }
}
