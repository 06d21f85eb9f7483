/*
 * Hands out one shared rotate-puzzle game held only by a weak reference, so getInstance builds and
 * stores a fresh game whenever none exists yet or the previous one has been garbage collected.
 */
package com.obmebex.lms.course.object.puzzle.rotate;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectPuzzleRotateGame extends BaseEnglishGame<ObjectPuzzleRotateWorld, ObjectPuzzleRotateAsset> {

    private static WeakReference<ObjectPuzzleRotateGame> instance;

    public static ObjectPuzzleRotateGame getInstance() {
        ObjectPuzzleRotateGame result = instance == null ? null : instance.get();
        if (result == null) {
            result = new ObjectPuzzleRotateGame();
            instance = new WeakReference<ObjectPuzzleRotateGame>(result);
        }
        return result;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
