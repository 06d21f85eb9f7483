package com.obmebex.gdx.jade;

/**
 * A file loaded by a {@link JadeAssetLoader}; it stays loaded while the handle is kept.
 */
public class JadeAssetHandle {

    public final JadeAssetInfo info;
    public final String path;

    public JadeAssetHandle(JadeAssetInfo info, String path) {
        this.info = info;
        this.path = path;
    }
}
