/*
 * Keeps one shared game instance behind a weak reference and creates a new one after the old
 * instance has been garbage-collected.
 */
package com.obmebex.lms.course.initial.find.balloon;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class InitialFindBalloonGame extends BaseEnglishGame<InitialFindBalloonWorld, InitialFindBalloonAsset> {

    private static WeakReference<InitialFindBalloonGame> instance;

    public static InitialFindBalloonGame getInstance() {
        // Both a null field and a cleared reference lead to a new instance, so callers are not
        // always handed the same game object.
        InitialFindBalloonGame game = ((instance == null) ? null : instance.get());
        if (game == null) {
            game = new InitialFindBalloonGame();
            instance = new WeakReference<InitialFindBalloonGame>(game);
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
