/*
 * Loads the shared font and creates a shader for the rotate puzzle on top of the base English
 * assets; on dispose it releases the shader and nulls it, so a repeated dispose skips it.
 */
package com.obmebex.lms.course.object.puzzle.rotate;

import engine.base.core.graphics.ShaderFactory;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectPuzzleRotateAsset extends BaseEnglishAsset {

    public ShaderProgram shader;
    public Font font;

    public ObjectPuzzleRotateAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public void load() {
        super.load();

        font = loadFont("shared/font/century_gothic.ttf");
        shader = ShaderFactory.create();
    }

    @Override
    public void dispose() {
        super.dispose();
        if (shader != null) {
            shader.dispose();
            shader = null;
        }
    }

}
