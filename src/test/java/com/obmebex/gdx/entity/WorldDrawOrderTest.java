/*
 * Records draw calls to check the world's render order: hidden entities are skipped, lower
 * z-orders draw first, and equal z-orders keep the order they were added in.
 */
package com.obmebex.gdx.entity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Test;

/**
 * The world draws the shown entities in ascending z-order; a set passes visibility and z-order
 * to its members.
 */
public class WorldDrawOrderTest {

    private final List<String> drawn = new ArrayList<String>();

    /**
     * Each entity appends its name to drawn in place of drawing.
     */
    private Entity entity(String name, int zOrder) {
        Entity e = new PlaceholderEntity() {
            @Override
            public void draw(Batch batch) {
                drawn.add(getName());
            }
        };
        e.setName(name);
        e.setZOrder(zOrder);
        return e;
    }

    @Test
    public void drawsShownEntitiesByZOrder() {
        JadeWorld world = TestWorlds.create();
        Entity top = entity("top", 10);
        Entity bottom = entity("bottom", -1);
        Entity hidden = entity("hidden", 5);
        Entity a = entity("a", 3);
        Entity b = entity("b", 3);
        world.addEntities(top, a, bottom, hidden, b);
        // In this test, visibility 1 keeps an entity from drawing and 0 lets it draw.
        hidden.setVisibility(1);

        world.render(null);
        assertEquals("[bottom, a, b, top]", drawn.toString());

        EntitySet set = new EntitySet(a, b);
        // Z-order and visibility set on the set reach a and b, so both drop out, while hidden (z
        // 5) now draws between bottom and top.
        set.setZOrder(20);
        set.setVisibility(1);
        hidden.setVisibility(0);
        drawn.clear();
        world.render(null);
        assertEquals("[bottom, hidden, top]", drawn.toString());
    }
}
