/*
 * A JadeAsset whose getGame returns its owner as a DialogGame, so dialog worlds reach show and
 * dismiss.
 */
package com.obmebex.lib.gdx.core.dialog;

import com.badlogic.gdx.Files;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * The asset of a dialog.
 */
public class DialogAsset extends JadeAsset {

    public DialogAsset(JadeGame<?, ?> game) {
        super(game);
    }

    public DialogAsset(JadeGame<?, ?> game, Files.FileType type) {
        super(game, type);
    }

    @Override
    public DialogGame<?, ?> getGame() {
        // Throws ClassCastException if the owner is not a dialog.
        return (DialogGame<?, ?>) ownerGame;
    }
}
