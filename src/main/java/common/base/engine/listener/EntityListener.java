package common.base.engine.listener;

/**
 * Marker of the listeners an entity takes with {@code addTouchListener}.
 */
public interface EntityListener {
}
