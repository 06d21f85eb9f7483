package com.obmebex.lms.course.object.find.crane.entity;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;

/**
 * Sprite that draws its background first, sized, rotated and scaled to match its own bounds.
 */
public class ObjectFindCraneEntity extends SpriteEntity {

    private p mBackground;
    private Vector2 mOrgPosition;
    private String mName;

    public ObjectFindCraneEntity(Vector2 position, t textureRegion, p background, String name) {
        super(textureRegion);
        setPosition(position);
        mBackground = background;
        mOrgPosition = position.c();
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void draw(a batch) {
        // the background follows the entity's bounds, rotation and scale
        mBackground.c(getX(), getY(), getWidth(), getHeight());
        mBackground.p(getRotation());
        mBackground.r(getScale());
        mBackground.a(batch);
        // The sprite is drawn after the background, so it appears on top.
        super.draw(batch);
    }

    /**
     * Moves back to the position recorded when the entity was built.
     */
    public void resetPosition() {
        setPosition(mOrgPosition);
    }
}
