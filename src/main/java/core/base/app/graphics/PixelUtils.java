package core.base.app.graphics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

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

    // the pixels of the textures read so far (read once from their files)
    private static final Map<Texture, Pixmap> PIXELS = new HashMap<Texture, Pixmap>();

    /**
     * The RGBA8888 colour of the region's picture at (x, y) from its top-left corner, as it is
     * shown (a region flipped for the y-down camera is read upright).
     */
    public static int getPixel(TextureRegion region, float x, float y) {
        Texture texture = region.getTexture();
        Pixmap pixels = PIXELS.get(texture);
        if (pixels == null) {
            dropDisposed();
            TextureData data = texture.getTextureData();
            if (!data.isPrepared()) {
                data.prepare();
            }
            pixels = data.consumePixmap();
            PIXELS.put(texture, pixels);
        }
        int left = Math.round(Math.min(region.getU(), region.getU2()) * texture.getWidth());
        int top = Math.round(Math.min(region.getV(), region.getV2()) * texture.getHeight());
        return getPixel(pixels, left + x, top + y);
    }

    // forgets the pixels of textures that have been disposed since they were read
    private static void dropDisposed() {
        Iterator<Map.Entry<Texture, Pixmap>> it = PIXELS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Texture, Pixmap> entry = it.next();
            if (entry.getKey().getTextureObjectHandle() == 0) {
                if (entry.getKey().getTextureData().disposePixmap()) {
                    entry.getValue().dispose();
                }
                it.remove();
            }
        }
    }
}
