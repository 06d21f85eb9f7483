/*
 * Lazily creates the fishing game and keeps it behind a weak reference, so getInstance returns the
 * same object while something else still holds it strongly, and builds a fresh one once it has
 * been collected.
 */
package com.obmebex.lms.course.animal.find.fishing;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class AnimalFindFishingGame extends BaseEnglishGame<AnimalFindFishingWorld, AnimalFindFishingAsset> {

    private static WeakReference<AnimalFindFishingGame> instance;

    public static AnimalFindFishingGame getInstance() {
        AnimalFindFishingGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new AnimalFindFishingGame();
            instance = new WeakReference<AnimalFindFishingGame>(game);
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
