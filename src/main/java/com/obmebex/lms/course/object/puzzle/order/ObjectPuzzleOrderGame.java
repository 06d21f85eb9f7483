/*
 * Keeps the order puzzle game behind a lazily created, weakly held instance that is reached
 * through getInstance.
 */
package com.obmebex.lms.course.object.puzzle.order;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * 拼图块
 */
public class ObjectPuzzleOrderGame extends BaseEnglishGame<ObjectPuzzleOrderWorld, ObjectPuzzleOrderAsset> {

    private static WeakReference<ObjectPuzzleOrderGame> instance;

    public static ObjectPuzzleOrderGame getInstance() {
        // A missing or cleared reference leads to a new game, which then replaces the stored
        // reference.
        ObjectPuzzleOrderGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new ObjectPuzzleOrderGame();
            instance = new WeakReference<ObjectPuzzleOrderGame>(game);
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
