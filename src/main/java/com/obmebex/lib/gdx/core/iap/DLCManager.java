/*
 * Fetches a key's zip through ServerRequest and unpacks it into local storage. On success the
 * render thread saves a flag under storageKey and posts DLCInstallEvent; isInstalled only reads
 * that flag. The flag key holds the language and the config's key version, so a new version reads
 * as not installed until it is downloaded again.
 */
package com.obmebex.lib.gdx.core.iap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.event.DLCDownloadEvent;
import com.obmebex.gdx.event.object.DLCInstallEvent;
import com.obmebex.gdx.plugin.payment.ServerRequest;

import core.base.app.service.Services;
import core.base.common.resource.ResourceConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloadable content: a content key's bundle (a zip from the game server,
 * "/content/v1/&lt;key&gt;.zip") is unpacked into local storage under the paths the assets read
 * (local files first, then the app's own), and the key's version is recorded as installed.
 */
public class DLCManager {

    /**
     * Keys with a request running; a key leaves the set only on the render thread, after install
     * or failure.
     */
    private static final Set<String> downloading = new HashSet<String>();

    /** Whether the content of the key is installed at the config's version of it. */
    public static boolean isInstalled(ResourceConfig config, String key) {
        return Services.localStorage.has(storageKey(config, key));
    }

    /**
     * Downloads and installs the key's content (once at a time), then posts a DLCInstallEvent on
     * the render thread; a failure posts a DLCDownloadEvent of progress -1.
     */
    public static void download(final ResourceConfig config, final String key) {
        if (!downloading.add(key)) {
            return;
        }
        // Progress 0 marks the start; failed posts -1.
        Services.events.post(new DLCDownloadEvent(key, 0));
        ServerRequest.get("/content/v1/" + key + ".zip", new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse response) {
                // Any status but 200, even another 2xx, goes to failed with the code in the
                // message.
                if (response.getStatus().getStatusCode() != 200) {
                    failed(new IOException("HTTP " + response.getStatus().getStatusCode()));
                    return;
                }
                try {
                    unzip(response.getResultAsStream());
                } catch (IOException e) {
                    // Files already unpacked stay, but no flag is saved, so isInstalled remains
                    // false.
                    failed(e);
                    return;
                }
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        downloading.remove(key);
                        Services.localStorage.save(storageKey(config, key), true);
                        Services.events.post(new DLCInstallEvent(key));
                    }
                });
            }

            @Override
            public void failed(final Throwable t) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.error("DLCManager", "download of " + key + " failed", t);
                        downloading.remove(key);
                        Services.events.post(new DLCDownloadEvent(key, -1));
                    }
                });
            }

            @Override
            public void cancelled() {
                // A cancelled request counts as a failure, so the key is freed and -1 is posted.
                failed(new IOException("cancelled"));
            }
        });
    }

    private static void unzip(InputStream in) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            // Directory entries are skipped, since FileHandle.write makes each file's parent
            // folders.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    FileHandle target = Gdx.files.local(entry.getName());
                    // Both paths are canonical, so a name like ../x that resolves outside local
                    // storage fails the prefix test and stops the whole unpack.
                    String root = new File(Gdx.files.getLocalStoragePath()).getCanonicalPath() + File.separator;
                    if (!target.file().getCanonicalPath().startsWith(root)) {
                        throw new IOException("Entry outside local storage: " + entry.getName());
                    }
                    // write(false) overwrites an existing file; each read ends at the end of the
                    // current entry.
                    try (OutputStream out = target.write(false)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = zip.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
        }
    }

    private static String storageKey(ResourceConfig config, String key) {
        // E.g. language english, key b, version 3 gives dlc_english_b_3.
        return "dlc_" + config.getLanguage() + "_" + key + "_" + config.getKeyVersion(key);
    }
}
