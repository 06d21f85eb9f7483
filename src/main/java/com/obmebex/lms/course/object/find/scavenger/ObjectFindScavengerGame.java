/*
 * Provides the scavenger game, built from ObjectFindScavengerWorld and ObjectFindScavengerAsset,
 * and keeps one shared instance that callers reach through getInstance.
 */
package com.obmebex.lms.course.object.find.scavenger;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectFindScavengerGame extends BaseEnglishGame<ObjectFindScavengerWorld, ObjectFindScavengerAsset> {

    private static WeakReference<ObjectFindScavengerGame> instance;

    /**
     * Reuses the cached game while it is still strongly reachable elsewhere; once it has been
     * collected, a new game is created and cached weakly again.
     */
    public static ObjectFindScavengerGame getInstance() {
        ObjectFindScavengerGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new ObjectFindScavengerGame();
            instance = new WeakReference<ObjectFindScavengerGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
