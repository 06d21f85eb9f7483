package com.obmebex.lms.course.animal.find.fishing;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

/**
 * The fishing rod sways by tweening the line's points about the boat: turning or stretching the
 * relative vector moves the point it wraps about the origin, and leaves the origin in place.
 */
public class RelativeVector2Test {

    @Test
    public void turnAndLengthMoveThePointAboutTheOrigin() {
        Vector2 point = new Vector2(13, 24);
        Vector2 origin = new Vector2(10, 20);
        RelativeVector2 relative = new RelativeVector2(point, origin);
        assertEquals(5, relative.len(), 1e-4);

        relative.setLength(10);
        assertEquals(16, point.x, 1e-4);
        assertEquals(28, point.y, 1e-4);

        relative.rotate(90);
        assertEquals(2, point.x, 1e-4);
        assertEquals(26, point.y, 1e-4);
        assertEquals(10, relative.len(), 1e-4);
        assertEquals(new Vector2(10, 20), origin);
    }
}
