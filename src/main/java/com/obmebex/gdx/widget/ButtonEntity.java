package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.LevelListEntity;

import core.base.engine.input.effect.ScaleTouchEffect;

/**
 * A button: one image per level (the first shown), a click listener that fires only while the
 * button is enabled, and an optional press effect.
 */
public class ButtonEntity extends LevelListEntity {

    public ButtonEntity(TextureRegion... regions) {
        super(0, 0, regions);
    }

    /**
     * Scales the button to scale while it is pressed.
     */
    public void setPressEffect(float scale, float duration) {
        addTouchListener(new ScaleTouchEffect(this, scale, duration));
    }
}
