package com.obmebex.lib.gdx.core;

/**
 * How the app runs: on its own.
 */
public enum LaunchType {
    App
}
