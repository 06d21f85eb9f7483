package app.base.gdx.touch.click;

import com.obmebex.gdx.entity.Entity;

import core.base.engine.input.TouchListener;

/**
 * A tap on an entity: a down on it and an up inside it without a drag.
 */
public interface ClickListener extends TouchListener {

    void onClick(Entity entity);

    /**
     * Whether this click is to be delivered now.
     */
    default boolean acceptClick() {
        return true;
    }
}
