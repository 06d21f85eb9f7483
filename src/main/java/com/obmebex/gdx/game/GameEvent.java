package com.obmebex.gdx.game;

/**
 * Events a game reports to its {@link GameEventListener}s.
 */
public enum GameEvent {
    /** The game reported its progress at its end; the parameter is the score. */
    PROGRESS
}
