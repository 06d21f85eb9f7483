package core.base.engine.loader;

/**
 * Told how a load of {@link AssetLoader} goes.
 */
public interface LoadListener {

    void onComplete();

    void onProgress(float progress);

    void onError(String message);
}
