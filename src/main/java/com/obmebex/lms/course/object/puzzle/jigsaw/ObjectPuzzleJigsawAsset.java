/*
 * Loads the shared English course assets plus one font, which the jigsaw world uses for its
 * dialogue text.
 */
package com.obmebex.lms.course.object.puzzle.jigsaw;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectPuzzleJigsawAsset extends BaseEnglishAsset {

    public Font font;

    public ObjectPuzzleJigsawAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public void loadAssets() {
        super.loadAssets();
        // The font is set only after the base assets load, and it stays null until this method has
        // run.
        font = loadFont("shared/font/century_gothic.ttf");
    }

}
