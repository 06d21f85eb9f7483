package framework.gdx.core.font;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Glyph images of bitmap fonts.
 */
public final class GlyphUtils {

    private GlyphUtils() {
    }

    /**
     * The region of the character's glyph in the font's page texture.
     */
    public static TextureRegion getGlyphRegion(BitmapFont font, char c) {
        BitmapFont.Glyph glyph = font.getData().getGlyph(c);
        TextureRegion page = font.getRegion(glyph.page);
        return new TextureRegion(page.getTexture(), glyph.srcX, glyph.srcY, glyph.width, glyph.height);
    }
}
