/*
 * Reuses the group's building but chains the motions' timelines, each starting after the previous
 * one ends.
 */
package engine.kit.base.motion.core;

import aurelienribon.tweenengine.Timeline;

/**
 * Motions run one after another.
 */
public class MotionSequence extends MotionGroup<MotionSequence> {

    @Override
    protected Timeline timeline() {
        return Timeline.createSequence();
    }
}
