/*
 * Gives access to a single shared game instance, held only through a weak reference. A new game is
 * created whenever none exists yet or the old one has been garbage collected.
 */
package com.obmebex.lms.course.object.find.xray;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectFindXrayGame extends BaseEnglishGame<ObjectFindXrayWorld, ObjectFindXrayAsset> {

    private static WeakReference<ObjectFindXrayGame> instance;

    public static ObjectFindXrayGame getInstance() {
        ObjectFindXrayGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new ObjectFindXrayGame();
            instance = new WeakReference<ObjectFindXrayGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
