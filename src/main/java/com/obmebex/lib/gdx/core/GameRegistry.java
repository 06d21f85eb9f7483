package com.obmebex.lib.gdx.core;

import com.obmebex.gdx.jade.JadeGame;

/**
 * The games the app registers at start.
 */
public class GameRegistry {

    /** The home game: where the app goes after the splash. */
    public static JadeGame homeGame;
}
