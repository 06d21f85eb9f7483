/*
 * A path-point icon that takes the place of an existing sprite entity in its world and draws it
 * over a normal or pressed background. The pressed and unlocked flags are set from outside, and
 * only the pressed flag changes drawing: it swaps the background and raises the sprite by 3 units.
 */
package com.obmebex.lms.course.ui.map.outdoor.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;

/**
 * 路径点图标
 */
public class UiMapOutdoorWayPoint extends SpriteEntity {

    private TextureRegion mBackgroundNormal;    // 背景
    private TextureRegion mBackgroundPressed;    // 选中背景

    private boolean isPressed;        // 是否被选中
    private boolean isUnlocked;        // 是否被解锁

    public UiMapOutdoorWayPoint(SpriteEntity entity) {
        super(entity);

        // The new entity built by super from the given one takes its place in the same world, so
        // the given entity must already belong to a world.
        entity.getWorld().removeEntity(entity);        // 克隆后移除原来的实体
        entity.getWorld().addEntity(this);        // 加入自己替代原来的实体
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    public void setBackgrounds(TextureRegion backgroundNormal, TextureRegion backgroundPressed) {
        mBackgroundNormal = backgroundNormal;
        mBackgroundPressed = backgroundPressed;
    }

    public void setPressed(boolean isPressed) {
        this.isPressed = isPressed;
    }

    public void setUnlocked(boolean isUnlocked) {
        this.isUnlocked = isUnlocked;
    }

    public boolean isPressed() {
        return isPressed;
    }

    @Override
    public void draw(Batch batch) {
        // Both backgrounds come from setBackgrounds and are drawn at the entity's position at
        // their own size.
        if (!isPressed) {
            batch.draw(mBackgroundNormal, getX(), getY());
            sprite.setBounds(getX(), getY(), getWidth(), getHeight());
            sprite.draw(batch);
        } else {
            batch.draw(mBackgroundPressed, getX(), getY());
            // Pressed lifts the sprite 3 units on y, e.g. an icon at y=100 is drawn at 103.
            sprite.setBounds(getX(), getY() + 3 , getWidth(), getHeight());
            sprite.draw(batch);
        }

    }
}
