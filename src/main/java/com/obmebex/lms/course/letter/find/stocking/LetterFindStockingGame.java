/*
 * Entry point of the stocking game that ties its world and asset types together. It exposes a
 * lazily created singleton held by a weak reference, so a collected game is replaced by a fresh
 * one on the next getInstance call.
 */
package com.obmebex.lms.course.letter.find.stocking;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class LetterFindStockingGame extends BaseEnglishGame<LetterFindStockingWorld, LetterFindStockingAsset> {
    private static WeakReference<LetterFindStockingGame> instance;

    public static LetterFindStockingGame getInstance() {
        LetterFindStockingGame getter = instance == null ? null : instance.get();

        if (getter == null) {
            getter = new LetterFindStockingGame();
            instance = new WeakReference<LetterFindStockingGame>(getter);
        }
        return getter;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
