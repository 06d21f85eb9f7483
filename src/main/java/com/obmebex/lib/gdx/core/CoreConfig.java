package com.obmebex.lib.gdx.core;

/**
 * Core runtime settings.
 */
public class CoreConfig {

    /** Base URL of the game server (account, payment); the start points it at the server stand-in. */
    public static String serverUrl;

    /** Whether the splash plays its animation before the home game (otherwise it goes there at once). */
    public static boolean splashOption = true;
}
