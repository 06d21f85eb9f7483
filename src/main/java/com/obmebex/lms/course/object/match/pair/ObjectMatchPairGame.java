/*
 * Entry point of the pair-matching game, tied to its world and asset types, with one shared
 * instance handed out by getInstance.
 */
package com.obmebex.lms.course.object.match.pair;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectMatchPairGame extends BaseEnglishGame<ObjectMatchPairWorld, ObjectMatchPairAsset> {

    private static WeakReference<ObjectMatchPairGame> instance = null;

    public static ObjectMatchPairGame getInstance() {

        // The instance is held weakly: once it has been collected, the next call builds and stores
        // a new one.
        ObjectMatchPairGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new ObjectMatchPairGame();
            instance = new WeakReference<ObjectMatchPairGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
