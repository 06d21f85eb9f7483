package com.obmebex.gdx.event;

/**
 * Posted on the event bus while a content key downloads: the share of its bytes received, or -1
 * when the download failed.
 */
public class DLCDownloadEvent {

    public final String key;
    public final float progress;

    public DLCDownloadEvent(String key, float progress) {
        this.key = key;
        this.progress = progress;
    }
}
