/*
 * Game entry for the home matching course, handed out as a lazily created singleton held through a
 * weak reference.
 */
package com.obmebex.lms.course.animal.match.home;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * 该类用来表示动物家庭 - 课程游戏本身。
 */
public class AnimalMatchHomeGame extends BaseEnglishGame<AnimalMatchHomeWorld, AnimalMatchHomeAsset> {

    private static WeakReference<AnimalMatchHomeGame> instance = null;

    /**
     * Returns the live instance if the weak reference still holds one; otherwise it creates and
     * stores a new game, so callers may get a fresh instance after collection.
     */
    public static AnimalMatchHomeGame getInstance() {
        AnimalMatchHomeGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new AnimalMatchHomeGame();
            instance = new WeakReference<AnimalMatchHomeGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
