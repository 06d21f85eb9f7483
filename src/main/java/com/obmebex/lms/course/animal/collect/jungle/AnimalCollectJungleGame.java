/*
 * Lazily creates the jungle game and keeps it behind a weak reference, so getInstance returns the
 * same object while something else still holds it strongly, and builds a fresh one once it has
 * been collected.
 */
package com.obmebex.lms.course.animal.collect.jungle;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class AnimalCollectJungleGame extends BaseEnglishGame<AnimalCollectJungleWorld, AnimalCollectJungleAsset> {

    private static WeakReference<AnimalCollectJungleGame> instance;

    public static AnimalCollectJungleGame getInstance() {
        AnimalCollectJungleGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new AnimalCollectJungleGame();
            instance = new WeakReference<AnimalCollectJungleGame>(game);
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
