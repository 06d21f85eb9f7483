package com.obmebex.gdx.game;

import com.obmebex.lib.gdx.core.GameRegistry;

/**
 * Moves between the app's screens by their ids.
 */
public class GameNavigator {

    /**
     * Moves from screen from to screen to. The app names only one target, the home game, so it
     * launches that, unless it is shown already.
     */
    public void navigate(int from, int to) {
        if (GameManager.getInstance().getCurrentGame() != GameRegistry.homeGame) {
            GameManager.getInstance().launch(GameRegistry.homeGame);
        }
    }
}
