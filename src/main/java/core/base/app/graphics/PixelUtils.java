package core.base.app.graphics;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Pixel reads.
 */
public final class PixelUtils {

    private PixelUtils() {
    }

    /**
     * The RGBA8888 colour of the pixmap at (x, y), row 0 at the top.
     */
    public static int getPixel(Pixmap source, float x, float y) {
        return source.getPixel((int) x, (int) y);
    }
}
