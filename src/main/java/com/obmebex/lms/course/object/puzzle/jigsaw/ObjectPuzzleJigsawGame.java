/*
 * Keeps the jigsaw game behind a lazily created, weakly held instance, which the world and the
 * pieces reach through getInstance.
 */
package com.obmebex.lms.course.object.puzzle.jigsaw;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * 拼图
 */
public class ObjectPuzzleJigsawGame extends BaseEnglishGame<ObjectPuzzleJigsawWorld, ObjectPuzzleJigsawAsset> {

    private static WeakReference<ObjectPuzzleJigsawGame> instance;

    public static ObjectPuzzleJigsawGame getInstance() {
        // If the earlier instance has been collected, get returns null and a fresh game is built,
        // so callers may receive a different object than before.
        ObjectPuzzleJigsawGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new ObjectPuzzleJigsawGame();
            instance = new WeakReference<ObjectPuzzleJigsawGame>(game);
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
