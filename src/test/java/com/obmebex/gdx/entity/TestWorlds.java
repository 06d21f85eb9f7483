package com.obmebex.gdx.entity;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tween.TweenAccessors;

/**
 * An empty 1200x800 world (no table, no GL) for the entity tests, with the tween types registered.
 */
public final class TestWorlds {

    private TestWorlds() {
    }

    public static JadeWorld create() {
        GdxNativesLoader.load();
        TweenAccessors.register();
        return new JadeWorld(new JadeAsset(new TestGame()), 1200, 800) {
        };
    }

    static class TestGame extends JadeGame<JadeWorld, JadeAsset> {
        @Override
        public String getAssetType() {
            return "test";
        }

        @Override
        public String getModuleName() {
            return "core";
        }
    }

    /** Runs the world's tweens for the given seconds in 1/60 s steps. */
    public static void run(JadeWorld world, float seconds) {
        for (float t = 0; t < seconds; t += 1 / 60f) {
            world.getTweenManager().update(1 / 60f);
        }
    }
}
