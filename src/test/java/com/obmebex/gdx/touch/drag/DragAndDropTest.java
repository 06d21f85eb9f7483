/*
 * Drives a drag of a container through dispatched touch events, then checks the move that follows
 * the drop. Item's onDrop moves it onto the slot's position or reverts it, and both use 0.2-second
 * tweens. TestWorlds.run advances the world by 0.3 seconds, so either tween finishes before the
 * position is checked.
 */
package com.obmebex.gdx.touch.drag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.TestWorlds;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Test;

/**
 * A container follows the finger, is moved onto a target it is dropped on, and goes back to
 * where the drag started when dropped elsewhere.
 */
public class DragAndDropTest {

    /** Like the course entities: onto the target when dropped over it, else back. */
    static class Item extends DragAndDropEntityContainer<Entity> {

        final Entity slot;

        Item(Entity content, Entity slot) {
            super(content);
            this.slot = slot;
        }

        @Override
        public void onDrop(float x, float y, float startX, float startY, float dx, float dy) {
            // Only a drop in touch state 1 that overlaps the slot moves the item there; any other
            // drop reverts it.
            if (getTouchState() == 1 && slot.overlaps(this)) {
                moveTo(slot.getPosition(), 0.2f, null);
            } else {
                revert(0.2f);
            }
        }
    }

    private static Entity box(float x, float y) {
        Entity e = new PlaceholderEntity(x, y);
        e.setWidth(50);
        e.setHeight(50);
        return e;
    }

    @Test
    public void dropOnTargetSnapsElseReturns() {
        JadeWorld world = TestWorlds.create();
        Entity slot = box(500, 300);
        Item item = new Item(box(100, 100), slot);
        world.addEntities(slot, item);

        // The touch at (110,110) grabs the box 10 units inside its corner at (100,100), and the
        // drag keeps that offset: the move to (300,210) puts the corner at (290,200).
        item.dispatchTouch(Entity.TOUCH_DOWN, 110, 110);
        assertEquals(1, item.getDragState());
        item.dispatchTouch(Entity.TOUCH_MOVE, 300, 210);
        assertEquals(290, item.getX(), 0);
        assertEquals(200, item.getY(), 0);
        item.dispatchTouch(Entity.TOUCH_MOVE, 520, 320);
        item.dispatchTouch(Entity.TOUCH_UP, 520, 320);
        assertEquals(0, item.getDragState());
        TestWorlds.run(world, 0.3f);
        assertEquals(500, item.getX(), 0.01f);
        assertEquals(300, item.getY(), 0.01f);

        // This drag starts from the slot's place (500,300). Dropped with its corner past 700 it no
        // longer overlaps the slot, so revert brings it back to (500,300), the start of this drag.
        item.dispatchTouch(Entity.TOUCH_DOWN, 510, 310);
        item.dispatchTouch(Entity.TOUCH_MOVE, 810, 610);
        assertTrue(item.getX() > 700);
        item.dispatchTouch(Entity.TOUCH_UP, 810, 610);
        TestWorlds.run(world, 0.3f);
        assertEquals(500, item.getX(), 0.01f);
        assertEquals(300, item.getY(), 0.01f);
    }
}
