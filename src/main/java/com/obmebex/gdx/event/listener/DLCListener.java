package com.obmebex.gdx.event.listener;

import com.obmebex.gdx.event.DLCDownloadEvent;
import com.obmebex.gdx.event.object.DLCInstallEvent;

/**
 * Listens on the event bus to the download and install of content keys.
 */
public interface DLCListener {

    void onEvent(DLCInstallEvent event);

    void onEvent(DLCDownloadEvent event);
}
