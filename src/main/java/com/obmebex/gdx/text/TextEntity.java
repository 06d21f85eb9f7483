package com.obmebex.gdx.text;

import com.badlogic.gdx.graphics.Color;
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

    // an entity that belongs to the text (e.g. a strike-through line)
    private Entity attachment;

    public TextEntity(String text, int size, Color color, Font font) {
        super(text, font.generate(text, size, color));
        this.source = font;
        this.size = size;
        this.color = color;
    }

    /**
     * @param rgba colour as RGBA8888
     */
    public TextEntity(String text, int size, int rgba, Font font) {
        this(text, size, new Color(rgba), font);
    }

    @Override
    public synchronized void setText(String text) {
        if (text != null && !text.equals(this.text)) {
            setFont(source.generate(text, size, color));
        }
        super.setText(text);
    }

    public void attach(Entity entity) {
        this.attachment = entity;
    }

    public Entity getAttachment() {
        return attachment;
    }
}
