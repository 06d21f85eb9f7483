package com.obmebex.gdx.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.base.gdx.touch.click.ClickListener;

/**
 * Hit testing and clicks: the rules every tap on the screens rests on.
 */
public class EntityTouchTest {

    /** A 100x50 box at (100, 100), scaled by 2 and turned 90 degrees about its centre. */
    @Test
    public void hitTestFollowsScaleAndRotationAboutTheOrigin() {
        Entity e = new PlaceholderEntity(100, 100);
        e.setWidth(100);
        e.setHeight(50);
        e.setOrigin(50, 25);
        assertTrue(e.contains(190, 140));
        assertFalse(e.contains(240, 125));

        e.setScale(2);
        assertTrue(e.contains(240, 125));
        assertFalse(e.contains(150, 180));

        e.setRotation(90);
        // now 100 wide and 200 high about the centre (150, 125)
        assertTrue(e.contains(150, 200));
        assertFalse(e.contains(240, 125));
    }

    @Test
    public void clickIsADownAndUpOnTheEntityWithoutADrag() {
        Entity e = new PlaceholderEntity(0, 0);
        e.setWidth(100);
        e.setHeight(100);
        final List<Entity> clicks = new ArrayList<Entity>();
        e.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                clicks.add(entity);
            }
        });

        e.dispatchTouch(Entity.TOUCH_DOWN, 50, 50);
        e.dispatchTouch(Entity.TOUCH_MOVE, 55, 50);
        e.dispatchTouch(Entity.TOUCH_UP, 55, 50);
        assertEquals(1, clicks.size());

        // dragged away and back: not a click
        e.dispatchTouch(Entity.TOUCH_DOWN, 50, 50);
        e.dispatchTouch(Entity.TOUCH_MOVE, 90, 50);
        e.dispatchTouch(Entity.TOUCH_UP, 52, 50);
        assertEquals(1, clicks.size());

        // disabled: no click
        e.setEnabled(false);
        e.dispatchTouch(Entity.TOUCH_DOWN, 50, 50);
        e.dispatchTouch(Entity.TOUCH_UP, 50, 50);
        assertEquals(1, clicks.size());
    }
}
