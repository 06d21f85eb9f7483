package core.base.engine.loader;

import com.obmebex.gdx.jade.JadeAssetBuilder;
import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Loads files given by their paths from the asset root into the asset of a game.
 */
public class AssetLoader {

    /**
     * Loads the files of the builder into its game's asset (those loaded already are kept), then
     * tells the listener. The files are loaded at once, whether blocking or not.
     *
     * @param owner who asks for the files (unused)
     */
    public void load(Object owner, JadeAssetBuilder assets, boolean blocking, LoadListener listener) {
        try {
            for (JadeAssetInfo info : assets.infos) {
                assets.game.getAsset().loadFile(info.file);
            }
        } catch (RuntimeException e) {
            listener.onError(String.valueOf(e.getMessage()));
            return;
        }
        listener.onProgress(1);
        listener.onComplete();
    }
}
