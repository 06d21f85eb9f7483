package core.base.app.service;

import com.obmebex.gdx.jade.JadeGame;

import java.util.Collection;

/**
 * What is on the stage: the games and dialogs shown, and whether a change of them is under way.
 */
public interface StageManager {

    /** Ends the hold that tag keeps on the stage. */
    void release(String tag);

    /** Whether a transition or a hold is under way. */
    boolean isBusy();

    /** The current game and the dialogs open over it. */
    Collection<JadeGame<?, ?>> getStages();
}
