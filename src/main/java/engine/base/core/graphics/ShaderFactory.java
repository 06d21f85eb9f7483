package engine.base.core.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Makes the shader programs that entities draw with.
 */
public class ShaderFactory {

    /** A new shader program for sprites (the sprite batch's own programme); the caller disposes it. */
    public static ShaderProgram create() {
        return SpriteBatch.createDefaultShader();
    }
}
