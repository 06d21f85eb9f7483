package com.obmebex.gdx.entity;

/**
 * An invisible entity with a place and a size: a drag proxy, a slot or a pivot.
 */
public class PlaceholderEntity extends Entity {

    public PlaceholderEntity() {
    }

    public PlaceholderEntity(float x, float y) {
        setPosition(x, y);
    }
}
