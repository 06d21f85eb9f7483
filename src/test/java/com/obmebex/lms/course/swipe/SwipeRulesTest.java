package com.obmebex.lms.course.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

/**
 * The swipe package's rules: path smoothing, the recent-item queue, the input processor's sampling.
 */
public class SwipeRulesTest {

    private static Array<Vector2> path(float... xs) {
        Array<Vector2> points = new Array<>();
        for (float x : xs) {
            points.add(new Vector2(x, 0));
        }
        return points;
    }

    /** Points within 35 of the last kept one are dropped (the very last stays), then two Chaikin passes. */
    @Test
    public void chaikinReducesThenSubdividesTwice() {
        Array<Vector2> out = new Array<>();
        new ChaikinPathSmoother().smooth(path(0, 10, 50, 60, 70), out);
        // reduced to 0, 50, 70; first pass 0, 12.5, 37.5, 55, 65, 70
        assertEquals(path(0, 3.125f, 9.375f, 18.75f, 31.25f, 41.875f, 50.625f, 57.5f, 62.5f, 66.25f, 68.75f, 70), out);
    }

    @Test
    public void queueKeepsNewestFirstAndDropsOldest() {
        RecentItemQueue<String> queue = new RecentItemQueue<>(3, String.class);
        for (String item : new String[] {"a", "b", "c", "d"}) {
            queue.pushFront(item);
        }
        assertEquals("[d, c, b]", queue.toString());
    }

    /** The first move must pass minStartDistance (10), later ones minSampleDistance (20) from the last kept point. */
    @Test
    public void processorSamplesByStartAndSampleDistance() {
        SwipeInputProcessor swipe = new SwipeInputProcessor(10);
        swipe.touchDown(0, 0, 0, 0);
        assertFalse(swipe.touchDragged(5, 0, 0));
        assertTrue(swipe.touchDragged(12, 0, 0));
        assertFalse(swipe.touchDragged(24, 0, 0));
        assertFalse(swipe.touchDragged(30, 0, 0));
        assertTrue(swipe.touchDragged(33, 0, 0));
        assertEquals(path(33, 12, 0).toString(), swipe.getRawPoints().toString());

        swipe.touchDown(50, 0, 0, 0);
        assertEquals(path(50).toString(), swipe.getRawPoints().toString());
    }
}
