/*
 * Supplies a lazily created game singleton that is held only through a weak reference.
 */
package com.obmebex.lms.course.initial.match.split;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class InitialMatchSplitGame extends BaseEnglishGame<InitialMatchSplitWorld, InitialMatchSplitAsset> {

    private static WeakReference<InitialMatchSplitGame> instance;

    public static InitialMatchSplitGame getInstance() {
        // If the previous instance has been garbage-collected, a new game is built, so a caller
        // can get a different object with none of the earlier state.
        InitialMatchSplitGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new InitialMatchSplitGame();
            instance = new WeakReference<InitialMatchSplitGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
