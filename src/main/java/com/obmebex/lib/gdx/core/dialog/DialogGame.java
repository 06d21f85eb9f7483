package com.obmebex.lib.gdx.core.dialog;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

/**
 * A dialog: a game shown over the current game, which stays below it.
 */
public abstract class DialogGame<W extends DialogWorld, A extends DialogAsset> extends JadeGame<W, A> {

    private boolean cacheable = true;
    private boolean cancelable = true;

    /** Whether the dialog keeps its world between shows (otherwise it is built at each show). */
    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    /** Whether the back key closes the dialog. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /** Shows the dialog over what is shown. */
    public void show() {
        GameManager.getInstance().showDialog(this);
    }

    /** Closes the dialog. */
    public void dismiss() {
        GameManager.getInstance().dismissDialog(this);
    }
}
