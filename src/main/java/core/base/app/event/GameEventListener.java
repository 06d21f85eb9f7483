package core.base.app.event;

/**
 * The touch hook of entities and worlds: event 1 down, 2 move, 3 up, in world coordinates.
 */
public interface GameEventListener {

    void onTouch(int event, float x, float y);
}
