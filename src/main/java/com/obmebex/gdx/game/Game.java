package com.obmebex.gdx.game;

/**
 * A screen of the app: what every game has, whatever world and asset it uses.
 */
public abstract class Game {

    /** Launch arguments (lesson words, letters, item names, ...). */
    protected String[] arguments = new String[0];

    public String[] getArguments() {
        return arguments;
    }
}
