/*
 * A sprite entity for a findable object, drawn over a separate background sprite and able to
 * return to the place where it was created. The world compares its name with the round's answer.
 */
package com.obmebex.lms.course.object.find.crane.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;

public class ObjectFindCraneEntity extends SpriteEntity {

    private Sprite mBackground;
    private Vector2 mOrgPosition;
    private String mName;

    public ObjectFindCraneEntity(Vector2 position, TextureRegion textureRegion, Sprite background, String name) {
        super(textureRegion);
        setPosition(position);
        mBackground = background;
        // This is a copy, so resetPosition restores the creation point even if the caller later
        // changes the vector it passed.
        mOrgPosition = position.cpy();
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void draw(Batch batch) {
        // the background follows the entity's bounds, rotation and scale
        mBackground.setBounds(getX(), getY(), getWidth(), getHeight());
        mBackground.setRotation(getRotation());
        mBackground.setScale(getScale());
        // The background is drawn first so that the object's own sprite appears on top of it.
        mBackground.draw(batch);
        super.draw(batch);
    }

    public void resetPosition() {
        setPosition(mOrgPosition);
    }
}
