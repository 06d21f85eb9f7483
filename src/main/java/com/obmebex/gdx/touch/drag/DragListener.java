package com.obmebex.gdx.touch.drag;

import com.obmebex.gdx.entity.Entity;

/**
 * Drag callbacks. An entity (or world) that is a DragListener gets the first two itself: the
 * touch point, the entity's position when the touch went down, and the finger's movement since
 * then. A listener added to a drag-and-drop container gets the forms with the entity first.
 */
public interface DragListener {

    default void onDrag(float x, float y, float startX, float startY, float dx, float dy) {
    }

    default void onDrop(float x, float y, float startX, float startY, float dx, float dy) {
    }

    default void onDrag(Entity entity, float x, float y, float startX, float startY, float dx, float dy) {
    }

    default void onDrop(Entity entity, float x, float y, float startX, float startY, float dx, float dy) {
    }
}
