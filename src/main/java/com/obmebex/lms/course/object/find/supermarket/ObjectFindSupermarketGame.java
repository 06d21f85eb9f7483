/*
 * Provides the supermarket game from ObjectFindSupermarketWorld and ObjectFindSupermarketAsset,
 * and reports AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.course.object.find.supermarket;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectFindSupermarketGame extends
        BaseEnglishGame<ObjectFindSupermarketWorld, ObjectFindSupermarketAsset> {

    private static WeakReference<ObjectFindSupermarketGame> instance;

    /**
     * Caches the game weakly: callers get the same instance while it stays reachable, and a fresh
     * one after it has been collected.
     */
    public static ObjectFindSupermarketGame getInstance() {
        ObjectFindSupermarketGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new ObjectFindSupermarketGame();
            instance = new WeakReference<ObjectFindSupermarketGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
