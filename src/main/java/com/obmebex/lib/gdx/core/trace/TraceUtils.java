package com.obmebex.lib.gdx.core.trace;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;

/**
 * Tests on trace paths.
 */
public class TraceUtils {

    /**
     * True when the position is within the distance of the segment from the point before
     * nextIndex to the point at nextIndex (of the point itself for index 0).
     */
    public static boolean isNearPath(Vector2[] points, int nextIndex, Vector2 position, float maxDistance) {
        Vector2 end = points[nextIndex];
        Vector2 start = nextIndex > 0 ? points[nextIndex - 1] : end;
        return Intersector.distanceSegmentPoint(start, end, position) <= maxDistance;
    }
}
