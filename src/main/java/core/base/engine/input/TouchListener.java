package core.base.engine.input;

import com.obmebex.gdx.entity.Entity;

import common.base.engine.listener.EntityListener;

/**
 * Raw touches on one entity (world coordinates). Implementers override the events they need.
 */
public interface TouchListener extends EntityListener {

    /**
     * Any touch event on the entity: 1 down, 2 move, 3 up.
     */
    default void onTouch(Entity entity, int event, float x, float y) {
    }

    /**
     * The finger went down on the entity.
     */
    default void onTouchDown(Entity entity, int pointer, float x, float y) {
    }

    /**
     * The finger that went down on the entity was lifted.
     */
    default void onTouchUp(Entity entity, int pointer, float x, float y) {
    }
}
