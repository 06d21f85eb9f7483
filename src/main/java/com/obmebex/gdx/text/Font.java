package com.obmebex.gdx.text;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * A TrueType font file that generates {@link BitmapFont}s (FreeType) for given characters, size
 * and colour. Fonts are flipped for the y-down world camera and cached per request.
 */
public class Font {

    private final String path;

    private FileHandle file;

    private FreeTypeFontGenerator generator;

    private final Map<String, BitmapFont> cache = new HashMap<String, BitmapFont>();

    /**
     * @param path internal path of the .ttf file
     */
    public Font(String path) {
        this.path = path;
    }

    public Font(FileHandle file) {
        this.path = file.path();
        this.file = file;
    }

    /**
     * A font holding the given characters (and the default ones), size in pixels.
     */
    public synchronized BitmapFont generate(String chars, int size, Color color) {
        String key = chars + "|" + size + "|" + color;
        BitmapFont font = cache.get(key);
        if (font == null) {
            if (generator == null) {
                if (file == null) {
                    file = Gdx.files.internal(path);
                }
                generator = new FreeTypeFontGenerator(file);
            }
            FreeTypeFontParameter parameter = new FreeTypeFontParameter();
            parameter.size = size;
            parameter.color = color;
            parameter.flip = true;
            parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + chars;
            font = generator.generateFont(parameter);
            cache.put(key, font);
        }
        return font;
    }

    public synchronized void dispose() {
        for (BitmapFont font : cache.values()) {
            font.dispose();
        }
        cache.clear();
        if (generator != null) {
            generator.dispose();
            generator = null;
        }
    }
}
