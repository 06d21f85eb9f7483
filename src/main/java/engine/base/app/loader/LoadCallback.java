package engine.base.app.loader;

/**
 * Told when a {@link Loadable} has loaded, possibly off the render thread.
 */
public interface LoadCallback {

    void onSuccess();

    void onFailure(Throwable throwable);
}
