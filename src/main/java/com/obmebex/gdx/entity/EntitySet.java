package com.obmebex.gdx.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.math.Rectangle;

/**
 * A group of entities that move, fade, scale, show and hide together. The set draws nothing; its
 * position and size are the union of its members' boxes, and moving it moves every member by the
 * same amount.
 */
public class EntitySet extends Entity {

    protected final List<Entity> entities = new ArrayList<Entity>();

    // offset of the members, see setTranslationX
    private float translationX;

    public EntitySet(Entity... entities) {
        this.entities.addAll(Arrays.asList(entities));
    }

    public EntitySet(List<Entity> entities) {
        this.entities.addAll(entities);
    }

    public void add(Entity entity) {
        entities.add(entity);
    }

    public void remove(Entity entity) {
        entities.remove(entity);
    }

    public boolean contains(Entity entity) {
        return entities.contains(entity);
    }

    /** Joins the world together with those of its members that are in no world yet. */
    @Override
    public void setWorld(com.obmebex.gdx.jade.JadeWorld world) {
        super.setWorld(world);
        for (Entity entity : entities) {
            if (world != null && entity.getWorld() == null) {
                world.addEntity(entity);
            }
        }
    }

    /**
     * The set takes touches on its box only when it has touch or click listeners of its own;
     * otherwise touches go to its members.
     */
    @Override
    public boolean contains(float x, float y) {
        return (clickListener != null || !touchListeners.isEmpty()) && super.contains(x, y);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** Its world; for a set made in passing (not added), the world of its first member in one. */
    @Override
    public com.obmebex.gdx.jade.JadeWorld getWorld() {
        com.obmebex.gdx.jade.JadeWorld world = super.getWorld();
        for (int i = 0; world == null && i < entities.size(); i++) {
            world = entities.get(i).getWorld();
        }
        return world;
    }

    /** Takes the members out of their world. */
    public void detach() {
        for (Entity entity : entities) {
            if (entity.getWorld() != null) {
                entity.getWorld().removeEntity(entity);
            }
        }
    }

    /**
     * The union of the members' boxes (the set's own place while it is empty).
     */
    @Override
    public Rectangle getBounds() {
        if (entities.isEmpty()) {
            return new Rectangle(mPosition.x, mPosition.y, width, height);
        }
        Rectangle bounds = null;
        for (Entity e : entities) {
            if (bounds == null) {
                bounds = e.getBounds();
            } else {
                bounds.merge(e.getBounds());
            }
        }
        return bounds;
    }

    /**
     * Records the union of the members' boxes as the set's own place.
     */
    public void updateBounds() {
        Rectangle bounds = getBounds();
        mPosition.set(bounds.x, bounds.y);
        width = bounds.width;
        height = bounds.height;
    }

    @Override
    public float getX() {
        return getBounds().x;
    }

    @Override
    public float getY() {
        return getBounds().y;
    }

    @Override
    public float getWidth() {
        return getBounds().width;
    }

    @Override
    public float getHeight() {
        return getBounds().height;
    }

    @Override
    public void setX(float x) {
        float dx = x - getX();
        for (Entity e : entities) {
            e.setX(e.getX() + dx);
        }
        mPosition.x = x;
    }

    @Override
    public void setY(float y) {
        float dy = y - getY();
        for (Entity e : entities) {
            e.setY(e.getY() + dy);
        }
        mPosition.y = y;
    }

    /**
     * Shifts every member by x against the previous translation.
     */
    public void setTranslationX(float x) {
        setX(getX() + x - translationX);
        translationX = x;
    }

    /**
     * The width from the set's left edge to the right edge of its members.
     */
    public float getTotalWidth() {
        return getWidth();
    }

    public float getLeft() {
        return getX();
    }

    /**
     * Moves the set so its top is at y.
     */
    public void setStartY(float y) {
        setY(y);
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        for (Entity e : entities) {
            e.setScale(scale);
        }
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        for (Entity e : entities) {
            e.setRotation(degrees);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        for (Entity e : entities) {
            e.setAlpha(alpha);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        for (Entity e : entities) {
            e.setVisibility(visibility);
        }
    }

    @Override
    public void setZOrder(int zOrder) {
        super.setZOrder(zOrder);
        for (Entity e : entities) {
            e.setZOrder(zOrder);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (Entity e : entities) {
            e.setEnabled(enabled);
        }
    }

    @Override
    public void setTouchable(boolean touchable) {
        super.setTouchable(touchable);
        for (Entity e : entities) {
            e.setTouchable(touchable);
        }
    }
}
