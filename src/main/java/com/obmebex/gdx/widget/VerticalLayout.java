package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;

/**
 * Stacks its children from its top down, each below the previous one by its top and bottom
 * margins, centred across the layout width when its gravity is 17 (else at the left). The layout
 * draws and updates its children.
 */
public class VerticalLayout extends EntitySet {

    protected int layoutWidth;

    protected int layoutHeight;

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
        arrange();
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    @Override
    public void add(Entity entity) {
        super.add(entity);
        arrange();
    }

    /**
     * Places the children below one another from the layout's place.
     */
    protected void arrange() {
        float y = mPosition.y;
        for (Entity e : entities) {
            y += e.getMarginTop();
            float x = e.getGravity() == 17 ? mPosition.x + (layoutWidth - e.getWidth()) / 2 : mPosition.x;
            e.setPosition(x, y);
            y += e.getHeight() + e.getMarginBottom();
        }
    }

    @Override
    public float getX() {
        return mPosition.x;
    }

    @Override
    public float getY() {
        return mPosition.y;
    }

    @Override
    public void draw(Batch batch) {
        for (Entity e : entities) {
            if (e.getVisibility() == 0) {
                e.draw(batch);
            }
        }
    }

    @Override
    public void update(float delta) {
        for (Entity e : entities) {
            e.update(delta);
        }
    }
}
