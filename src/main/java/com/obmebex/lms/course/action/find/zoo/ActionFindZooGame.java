/*
 * Supplies one lazily built zoo game and names its asset type.
 */
package com.obmebex.lms.course.action.find.zoo;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * Flow controller
 */
public class ActionFindZooGame extends BaseEnglishGame<ActionFindZooWorld, ActionFindZooAsset> {

    private static WeakReference<ActionFindZooGame> instance = null;

    public static ActionFindZooGame getInstance() {
        // The game is rebuilt both when no reference exists yet and when the weakly held game has
        // been collected.
        ActionFindZooGame game = instance == null ? null : instance.get();
        if (game == null) {
            instance = new WeakReference<ActionFindZooGame>(game = new ActionFindZooGame());
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
