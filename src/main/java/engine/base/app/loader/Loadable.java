package engine.base.app.loader;

/**
 * Data loaded from the server (products, coupons, cdkeys).
 */
public interface Loadable {

    /** Loads the data, then tells the callback if there is one. */
    void load(LoadCallback callback);
}
