/*
 * Draws a texture region stretched to a rectangle under a tint, then puts back the batch colour it
 * found.
 */
package app.engine.core.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Background images stretched over an area with a tint.
 */
public final class Backdrop {

    private Backdrop() {
    }

    public static void draw(Batch batch, TextureRegion region, Rectangle bounds, Color tint) {
        // Copied because SpriteBatch's setColor alters the very object that getColor returns.
        Color old = batch.getColor().cpy();
        batch.setColor(tint);
        batch.draw(region, bounds.x, bounds.y, bounds.width, bounds.height);
        batch.setColor(old);
    }
}
