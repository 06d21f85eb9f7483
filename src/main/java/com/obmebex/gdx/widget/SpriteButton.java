package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A button with an up and a down image: the down image is shown while it is pressed.
 */
public class SpriteButton extends ButtonEntity {

    public SpriteButton(float x, float y, TextureRegion up, TextureRegion down) {
        super(up, down);
        setPosition(x, y);
    }

    @Override
    public void draw(Batch batch) {
        sprite.setRegion(regions[pressed ? 1 : 0]);
        super.draw(batch);
    }
}
