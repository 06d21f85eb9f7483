/*
 * Starts one tween of each type on a placeholder entity, advances the world and checks that each
 * property reaches its target.
 */
package com.obmebex.gdx.game;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.TestWorlds;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Test;

/**
 * The tween types the code uses move what their numbers say, run by the world: 1 x, 2 y, 3 xy,
 * 4 rotation, 6 visibility, 7 scale, 8 alpha.
 */
public class TweenTypesTest {

    @Test
    public void typesMoveTheirProperties() {
        JadeWorld world = TestWorlds.create();
        Entity entity = new PlaceholderEntity();
        world.addEntity(entity);
        // The tweens run on the world's tween manager, so world.update is what moves them.
        Tween.to(entity, 1, 1).target(100).start(world.getTweenManager());
        Tween.to(entity, 2, 1).target(50).start(world.getTweenManager());
        Tween.to(entity, 4, 1).target(90).start(world.getTweenManager());
        Tween.to(entity, 7, 1).target(2).start(world.getTweenManager());
        Tween.to(entity, 8, 1).target(0.5f).start(world.getTweenManager());
        // Tween.set has no duration; it applies visibility 1 on the next update.
        Tween.set(entity, 6).target(1).start(world.getTweenManager());
        // Two 0.6 s updates add up to 1.2 s, past the 1 s duration, so every tween has finished at
        // its target.
        world.update(0.6f);
        world.update(0.6f);
        assertEquals(100f, entity.getX(), 0.001f);
        assertEquals(50f, entity.getY(), 0.001f);
        assertEquals(90f, entity.getRotation(), 0.001f);
        assertEquals(2f, entity.getScale(), 0.001f);
        assertEquals(0.5f, entity.getAlpha(), 0.001f);
        assertEquals(1, entity.getVisibility());

        // Type 3 takes two targets, x then y, and moves the entity from (100, 50) to (10, 20)
        // within the 1.1 s update.
        Tween.to(entity, 3, 1).target(10, 20).start(world.getTweenManager());
        world.update(1.1f);
        assertEquals(10f, entity.getX(), 0.001f);
        assertEquals(20f, entity.getY(), 0.001f);
    }
}
