package com.obmebex.gdx.game;

/**
 * Listener of game events (added to a game) and of named world events (registered with a world).
 * Implementers override the callback they need.
 */
public interface GameEventListener {

    /** A game event, e.g. progress reported with the score as param. */
    default void onGameEvent(GameEvent event, Object param) {
    }

    /** A named event of a world, e.g. "correct" or "finish", with its arguments. */
    default void onEvent(GameWorld world, String name, String... args) {
    }
}
