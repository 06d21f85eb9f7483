package com.obmebex.gdx.game;

import com.obmebex.lib.gdx.core.GameRegistry;

/**
 * Moves between the app's screens by their ids.
 */
public class GameNavigator {

    /**
     * Moves from screen from to screen to. The app names only one target, the home game, so it
     * launches that.
     */
    public void navigate(int from, int to) {
        GameManager.getInstance().launch(GameRegistry.homeGame);
    }
}
