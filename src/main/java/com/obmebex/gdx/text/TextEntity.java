package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.obmebex.gdx.entity.Entity;

/**
 * Text drawn with a font generated from a {@link Font}; the font is generated again when new
 * text needs characters it lacks. Position is the top-left of the text box, size the measured
 * text.
 */
public class TextEntity extends BitmapTextEntity {

    private final Font source;

    private final int size;

    private final Color color;

    // characters the current font was generated for, beside the default ones
    private String chars;

    // an entity that belongs to the text (e.g. a strike-through line)
    private Entity attachment;

    public TextEntity(String text, int size, Color color, Font font) {
        super(text, font.generate(text, size, color));
        this.source = font;
        this.size = size;
        this.color = color;
        this.chars = text != null ? text : "";
    }

    /**
     * @param rgba colour as RGBA8888
     */
    public TextEntity(String text, int size, int rgba, Font font) {
        this(text, size, new Color(rgba), font);
    }

    @Override
    public synchronized void setText(String text) {
        if (text != null) {
            String missing = missingChars(text);
            if (!missing.isEmpty()) {
                chars += missing;
                setFont(source.generate(chars, size, color));
            }
        }
        super.setText(text);
    }

    private String missingChars(String text) {
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (chars.indexOf(c) < 0 && FreeTypeFontGenerator.DEFAULT_CHARS.indexOf(c) < 0
                    && missing.indexOf(String.valueOf(c)) < 0) {
                missing.append(c);
            }
        }
        return missing.toString();
    }

    public void attach(Entity entity) {
        this.attachment = entity;
    }

    public Entity getAttachment() {
        return attachment;
    }
}
