package com.obmebex.lib.gdx.core.dialog;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeWorld;

/**
 * The world of a dialog.
 */
public abstract class DialogWorld extends JadeWorld {

    protected DialogGame game;
    protected DialogAsset asset;

    public DialogWorld(JadeAsset asset, int width, int height) {
        super(asset, width, height);
        this.asset = (DialogAsset) asset;
        this.game = (DialogGame) asset.getGame();
    }

    /** Closes the dialog. */
    public void close() {
        game.dismiss();
    }

    /** The back key: closes a cancelable dialog. */
    public void onBackPressed() {
        if (game.isCancelable()) {
            close();
        }
    }
}
