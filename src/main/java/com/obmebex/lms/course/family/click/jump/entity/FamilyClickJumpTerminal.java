/*
 * Shows a sprite rotated about its origin corner by a fixed angle, and reports its area the same
 * way the jump blocks do.
 */
package com.obmebex.lms.course.family.click.jump.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.gdx.entity.SpriteEntity;

public class FamilyClickJumpTerminal extends SpriteEntity {

    private float rotation;

    // 线程不安全
    private Rectangle viewBound;

    public FamilyClickJumpTerminal(TextureRegion region, float rotation) {
        super(region);
        setOrigin(0, 0);
        this.rotation = rotation;
        viewBound = new Rectangle();
    }

    // 返回旋转后的显示区域
    @Override
    public Shape2D getBoundingRectangle() {
        // A positive angle moves x back by the height; any other angle moves y back by the width.
        // The single rectangle is overwritten on each call.
        if (rotation > 0) {
            viewBound.setWidth(getWidth());
            viewBound.setHeight(getHeight());
            viewBound.x = getX() - getHeight();
            viewBound.y = getY();
        } else {
            viewBound.setWidth(getWidth());
            viewBound.setHeight(getHeight());
            viewBound.x = getX();
            viewBound.y = getY() - getWidth();
        }

        return viewBound;
    }
}
