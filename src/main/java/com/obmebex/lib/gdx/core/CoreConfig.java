package com.obmebex.lib.gdx.core;

/**
 * Core runtime settings.
 */
public class CoreConfig {

    /** Base URL of the game server (account, payment); the start points it at the server stand-in. */
    public static String serverUrl;
}
