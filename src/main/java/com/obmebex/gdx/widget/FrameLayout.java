package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

/**
 * A background with children on it: a child's place is taken relative to the background's
 * top-left, centred across it when its gravity is 17. The size is the background's.
 */
public class FrameLayout extends VerticalLayout {

    public FrameLayout(SpriteEntity background) {
        mPosition.set(background.getX(), background.getY());
        layoutWidth = (int) background.getWidth();
        layoutHeight = (int) background.getHeight();
        entities.add(background);
    }

    @Override
    public void add(Entity entity) {
        float x = entity.getGravity() == 17 ? (layoutWidth - entity.getWidth()) / 2 : entity.getX();
        entity.setPosition(getX() + x, getY() + entity.getY() + entity.getMarginTop());
        entities.add(entity);
    }

    @Override
    protected void arrange() {
    }
}
