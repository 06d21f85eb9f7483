/*
 * A JadeAsset whose getGame returns its owner as a RadGame, for course worlds.
 */
package com.obmebex.lib.gdx.core.rad;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * The asset of a course game.
 */
public class RadAsset extends JadeAsset {

    public RadAsset(JadeGame<?, ?> game) {
        super(game);
    }

    public RadAsset(JadeGame<?, ?> game, Files.FileType type) {
        super(game, type);
    }

    @Override
    public RadGame<?, ?> getGame() {
        // Throws ClassCastException if the owner is not a course game.
        return (RadGame<?, ?>) ownerGame;
    }
}
