/*
 * Entry point of the shape-matching game, kept as a single weakly held instance, which picks its
 * world variant from the game's first argument.
 */
package com.obmebex.lms.course.object.match.shape;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectMatchShapeGame extends BaseEnglishGame<ObjectMatchShapeWorld, ObjectMatchShapeAsset> {

    private static WeakReference<ObjectMatchShapeGame> instance;

    /**
     * Creates a new game whenever none was made yet or the weak reference has been cleared, so a
     * caller holding no strong reference may get a fresh instance.
     */
    public static ObjectMatchShapeGame getInstance() {
        ObjectMatchShapeGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new ObjectMatchShapeGame();
            instance = new WeakReference<ObjectMatchShapeGame>(game);
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public ObjectMatchShapeWorld createWorld() {
        // The first argument "anchor" selects the boat variant; any other argument, or none, gives
        // the base world.
        if (getArguments().length > 0 && getArguments()[0].equals("anchor")) {
            return new ObjectMatchShapeWorldAnchor(gameAsset);
        }
        return new ObjectMatchShapeWorld(gameAsset);
    }
}
