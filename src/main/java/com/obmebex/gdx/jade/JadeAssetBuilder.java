package com.obmebex.gdx.jade;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of files to load for a game, handed to an asset loader.
 */
public class JadeAssetBuilder {

    public final JadeGame<?, ?> game;
    public final List<JadeAssetInfo> infos = new ArrayList<JadeAssetInfo>();

    public JadeAssetBuilder(JadeGame<?, ?> game) {
        this.game = game;
    }

    public JadeAssetBuilder add(String path, String kind) {
        infos.add(new JadeAssetInfo(path, kind, path));
        return this;
    }
}
