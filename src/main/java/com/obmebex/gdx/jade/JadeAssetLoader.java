package com.obmebex.gdx.jade;

/**
 * Loads table entries at once into the asset of a game.
 */
public class JadeAssetLoader {

    private final JadeGame<?, ?> owner;

    public JadeAssetLoader(JadeGame<?, ?> owner) {
        this.owner = owner;
    }

    /** Loads the entries now and returns one handle per entry. */
    public JadeAssetHandle[] loadAll(JadeAssetInfo[] infos) {
        JadeAsset asset = owner.getAsset();
        JadeAssetHandle[] handles = new JadeAssetHandle[infos.length];
        for (int i = 0; i < infos.length; i++) {
            handles[i] = new JadeAssetHandle(infos[i], asset.queue(infos[i], owner.getArguments()));
        }
        asset.assetManager.finishLoading();
        return handles;
    }
}
