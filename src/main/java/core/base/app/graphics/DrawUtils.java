package core.base.app.graphics;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Drawing of parts of regions.
 */
public final class DrawUtils {

    private DrawUtils() {
    }

    /**
     * Draws the part src of the region (pixels from the region's top-left) into dst.
     */
    public static void drawRegion(Batch batch, TextureRegion region, Rectangle src, Rectangle dst) {
        float du = (region.getU2() - region.getU()) / region.getRegionWidth();
        float dv = (region.getV2() - region.getV()) / region.getRegionHeight();
        float u = region.getU() + src.x * du;
        float v = region.getV() + src.y * dv;
        batch.draw(region.getTexture(), dst.x, dst.y, dst.width, dst.height, u, v, u + src.width * du, v + src.height * dv);
    }
}
