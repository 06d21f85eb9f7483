/*
 * Entry point of the gear-matching game, tied to its world and asset types, with one shared
 * instance handed out by getInstance, which gear entities use to reach their world.
 */
package com.obmebex.lms.course.object.match.gear;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectMatchGearGame extends BaseEnglishGame<ObjectMatchGearWorld, ObjectMatchGearAsset> {

    private static WeakReference<ObjectMatchGearGame> instance = null;

    public static ObjectMatchGearGame getInstance() {

        // The instance is held weakly: once it has been collected, the next call builds and stores
        // a new one.
        ObjectMatchGearGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new ObjectMatchGearGame();
            instance = new WeakReference<ObjectMatchGearGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
