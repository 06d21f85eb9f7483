package engine.core.base.load;

/**
 * A game that prepares its data after its world has entered, before play.
 */
public interface Preloadable {

    void preload() throws Exception;
}
