package core.base.app.event.listener;

import com.obmebex.gdx.entity.Entity;

import common.base.engine.listener.EntityListener;

/**
 * Told when the finger that touched the entity is lifted, wherever that is.
 */
public interface EntityEventListener extends EntityListener {

    void onEvent(Entity entity);
}
