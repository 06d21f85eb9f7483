package com.obmebex.gdx.jade;

import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Games on the table of this package that override neither createAsset nor createWorld, one of
 * them through a generic base class.
 */
public final class TableGames {

    private TableGames() {
    }

    public static class TableAsset extends JadeAsset {
        public TableAsset(JadeGame<?, ?> game) {
            super(game);
        }
    }

    public static class TableWorld extends JadeWorld {
        public TableWorld(JadeAsset asset) {
            super(asset, 1200, 800);
        }
    }

    public abstract static class BaseGame<W extends JadeWorld, A extends JadeAsset> extends JadeGame<W, A> {
        static {
            GdxNativesLoader.load();
        }

        @Override
        public String getAssetType() {
            return AssetInfo.TYPE;
        }

        @Override
        public String getModuleName() {
            return "english";
        }
    }

    public static class TableGame extends BaseGame<TableWorld, TableAsset> {
    }
}
