package com.obmebex.lib.gdx.core.rad;

import com.obmebex.gdx.game.GameEvent;
import com.obmebex.gdx.jade.JadeGame;

/**
 * A course game: at its end it reports its progress to its event listeners.
 */
public abstract class RadGame<W extends RadWorld, A extends RadAsset> extends JadeGame<W, A> {

    /** Whether the game's back buttons may take the module's shared art. */
    public boolean supportsCommonAssets() {
        return true;
    }

    /** Works out the score at the end of the game and reports it. */
    public abstract void updateProgress();

    /**
     * Tells the event listeners that the game ended with this score. They read it as an Integer,
     * cut to a whole number as the finish dialog cuts it.
     */
    public void reportProgress(Float score) {
        fireEvent(GameEvent.PROGRESS, Integer.valueOf(score.intValue()));
    }
}
