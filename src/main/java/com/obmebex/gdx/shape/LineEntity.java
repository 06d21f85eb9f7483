/*
 * Draws a segment by stretching and rotating one shared 1x1 white texture, made on first draw and
 * freed only by disposePixel. The constructor sets the entity's bounds to the segment's bounding
 * box, and draw turns the endpoints back into offsets from that box, so moving the entity moves
 * the line.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;

/**
 * A straight line of a given width from (x1, y1) to (x2, y2), e.g. a price's strike-through.
 */
public class LineEntity extends Entity {

    private static Texture pixel;

    private final float x1, y1, x2, y2;

    private final int lineWidth;

    private final Color color = new Color(Color.BLACK);

    public LineEntity(float x1, float y1, float x2, float y2, int width) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.lineWidth = width;
        setPosition(Math.min(x1, x2), Math.min(y1, y2));
        setWidth(Math.abs(x2 - x1));
        // Height is at least the line width, so a flat line keeps a box: (0,5) to (40,5) with
        // width 2 gives 40 by 2.
        setHeight(Math.max(Math.abs(y2 - y1), width));
    }

    /** Frees the shared pixel texture; the next line drawn makes it again. */
    public static void disposePixel() {
        if (pixel != null) {
            pixel.dispose();
            pixel = null;
        }
    }

    @Override
    public void draw(Batch batch) {
        if (pixel == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            pixel = new Texture(pixmap);
            pixmap.dispose();
        }
        float length = (float) Math.hypot(x2 - x1, y2 - y1);
        float angle = MathUtils.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees;
        batch.setColor(color.r, color.g, color.b, getAlpha());
        float startX = getX() + x1 - Math.min(x1, x2);
        float startY = getY() + y1 - Math.min(y1, y2);
        // Origin (0, lineWidth/2) centres the thickness on the segment and is the pivot the angle
        // rotates about.
        batch.draw(pixel, startX, startY - lineWidth / 2f, 0, lineWidth / 2f, length, lineWidth, 1, 1, angle, 0, 0, 1, 1, false, false);
        // Resets the tint so later draws on the same batch are not coloured.
        batch.setColor(1, 1, 1, 1);
    }
}
