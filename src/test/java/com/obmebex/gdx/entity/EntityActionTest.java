/*
 * Runs a vertical ShakeAction on a test world and checks its axis, its repeats, its return to rest
 * and its final callback.
 */
package com.obmebex.gdx.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Test;

import lib.game.core.action.effect.ShakeAction;

/**
 * An action runs its cycle for the duration, repeats it, comes back to rest and then calls back.
 */
public class EntityActionTest {

    @Test
    public void shakeRunsDurationTimesRepeatsThenCallsBackAtRest() {
        JadeWorld world = TestWorlds.create();
        Entity e = new PlaceholderEntity(100, 200);
        world.addEntity(e);
        final boolean[] done = {false};
        e.runAction(new ShakeAction(1, 10).setDuration(0.4f).setRepeatCount(2).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                done[0] = true;
            }
        }));

        TestWorlds.run(world, 0.1f);
        // Type 1 shakes along y, so 0.1 s in, a quarter of the 0.4 s cycle, y has left 200 while x
        // stays at 100.
        assertNotEquals(200f, e.getY(), 1f);
        assertEquals(100f, e.getX(), 0f);
        TestWorlds.run(world, 1.0f);
        assertFalse(done[0]);
        // The end falls between 1.1 s and about 1.33 s, and three 0.4 s cycles (the first plus two
        // repeats) give 1.2 s; by then y is back at 200.
        TestWorlds.run(world, 0.2f + 1 / 30f);
        assertTrue(done[0]);
        assertEquals(200f, e.getY(), 0.01f);
    }
}
