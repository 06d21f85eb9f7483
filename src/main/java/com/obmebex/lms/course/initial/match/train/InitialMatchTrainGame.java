/*
 * Supplies the game as a lazily created singleton held only through a weak reference. A new
 * instance is built whenever the previous one has been garbage-collected. Card entities reach the
 * world and assets through this instance.
 */
package com.obmebex.lms.course.initial.match.train;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class InitialMatchTrainGame extends BaseEnglishGame<InitialMatchTrainWorld, InitialMatchTrainAsset> {

    private static WeakReference<InitialMatchTrainGame> instanceRef;

    public static InitialMatchTrainGame getInstance() {
        InitialMatchTrainGame game = instanceRef == null ? null : instanceRef.get();

        if (game == null) {
            game = new InitialMatchTrainGame();
            instanceRef = new WeakReference<InitialMatchTrainGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
