package com.obmebex.gdx.event.object;

/**
 * Posted on the event bus when a downloaded content key (a letter) has been installed.
 */
public class DLCInstallEvent {

    /** The content key, e.g. "b". */
    public final String key;

    public DLCInstallEvent(String key) {
        this.key = key;
    }
}
