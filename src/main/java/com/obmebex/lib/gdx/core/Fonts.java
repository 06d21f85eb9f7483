package com.obmebex.lib.gdx.core;

import com.obmebex.gdx.text.Font;

/**
 * The shared fonts.
 */
public final class Fonts {

    /** The default text font. */
    public static Font DEFAULT = new Font("shared/font/century_gothic.ttf");

    private Fonts() {
    }
}
