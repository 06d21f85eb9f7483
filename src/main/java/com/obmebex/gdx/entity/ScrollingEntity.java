package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * An image (a whole texture) repeated across its bounds and scrolled, for parallax backgrounds: scrolled by
 * {@link #scroll(float, float)} or, with a velocity, by itself each update.
 */
public class ScrollingEntity extends Entity {

    private final Texture texture;

    private final Vector2 velocity = new Vector2();

    // offset of the texture inside the bounds
    private float offsetX, offsetY;

    public ScrollingEntity(TextureRegion image, int speed) {
        this.texture = image.getTexture();
        texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        setWidth(texture.getWidth());
        setHeight(texture.getHeight());
        velocity.x = speed;
    }

    public ScrollingEntity(TextureRegion image, Vector2 velocity) {
        this(image, 0);
        this.velocity.set(velocity);
    }

    public void setBounds(float x, float y, float width, float height) {
        setPosition(x, y);
        setWidth(width);
        setHeight(height);
    }

    public void scroll(float dx, float dy) {
        offsetX += dx;
        offsetY += dy;
    }

    public void stopScrolling() {
        velocity.setZero();
    }

    @Override
    public void update(float delta) {
        scroll(velocity.x * delta, velocity.y * delta);
    }

    @Override
    public void draw(Batch batch) {
        batch.setColor(1, 1, 1, getAlpha());
        batch.draw(texture, getX(), getY(), getWidth(), getHeight(), (int) -offsetX, (int) -offsetY,
                (int) getWidth(), (int) getHeight(), false, true);
        batch.setColor(1, 1, 1, 1);
    }
}
