/*
 * Darkens a rectangle at the entity's position and size with black at the entity's alpha, drawn
 * with a filled ShapeRenderer while the sprite batch is paused; update does nothing.
 */
package com.obmebex.lms.course.family.base.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.gdx.entity.Entity;

public class DimEntity extends Entity {

    @Override
    public void update(float delta) {

    }

    @Override
    public void draw(Batch batch) {
        // The batch has to end before the shape renderer begins and restart afterwards so later
        // sprites still draw.
        batch.end();

        // Source-alpha blending lets an alpha of 0.5 show half the scene through.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        ShapeRenderer shapeRenderer = getWorld().getShapeRenderer();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(new Color(0, 0, 0, alpha));
        shapeRenderer.rect(mPosition.x, mPosition.y, width, height);
        shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }

}
