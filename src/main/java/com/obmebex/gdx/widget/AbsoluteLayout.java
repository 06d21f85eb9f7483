/*
 * Places each child at the layout's position plus that child's numeric layout_x and layout_y
 * properties, and redoes this whenever the layout moves. The size is the fixed one given.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

/**
 * Children at explicit offsets from the layout's top-left: their "layout_x" and "layout_y"
 * properties (else their own place).
 */
public class AbsoluteLayout extends VerticalLayout {

    public AbsoluteLayout(int width, int height) {
        layoutWidth = width;
        layoutHeight = height;
    }

    @Override
    protected void arrange() {
        for (Entity e : entities) {
            Object x = e.getProperty("layout_x");
            Object y = e.getProperty("layout_y");
            // A child that lacks either property keeps its current place.
            if (x != null && y != null) {
                // Any boxed number works: an Integer layout_x of 10 on a layout at x 50 puts the
                // child at x 60.
                e.setPosition(mPosition.x + ((Number) x).floatValue(), mPosition.y + ((Number) y).floatValue());
            }
        }
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        arrange();
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        arrange();
    }

    @Override
    public float getWidth() {
        return layoutWidth;
    }

    @Override
    public float getHeight() {
        return layoutHeight;
    }
}
