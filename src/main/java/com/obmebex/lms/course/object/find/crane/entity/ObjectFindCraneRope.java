/*
 * Crane rope sprite whose texture region is cut to the rope's current height. Each height change,
 * including the ones driven by tweens, re-crops the rope texture instead of stretching it.
 */
package com.obmebex.lms.course.object.find.crane.entity;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.object.find.crane.ObjectFindCraneAsset;
import com.obmebex.lms.course.object.find.crane.ObjectFindCraneGame;
import com.obmebex.lms.course.object.find.crane.ObjectFindCraneWorld;

public class ObjectFindCraneRope extends SpriteEntity {
    private ObjectFindCraneWorld mWorld = ObjectFindCraneGame.getInstance().getWorld();
    private ObjectFindCraneAsset mAsset = ObjectFindCraneGame.getInstance().getAsset();

    public ObjectFindCraneRope(SpriteEntity body) {
        super(body);
        // The body is registered with the world before the rope itself.
        mWorld.addEntity(body);
        mWorld.addEntity(this);
    }

    @Override
    public void setHeight(float height) {
        // The cast binds to height before the negation, so 91.7 gives a region height of -91. A
        // negative height makes the libGDX region vertically flipped.
        getSprite().setRegion(mAsset.getTextureRegion("rope"), 0, 0, (int) getWidth(), (int) height * -1);
        super.setHeight(height);
    }
}
