/*
 * Game entry for the bake story that ties its world and asset types together and reports
 * AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.course.food.story.bake;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class FoodStoryBakeGame extends BaseEnglishGame<FoodStoryBakeWorld, FoodStoryBakeAsset> {

    private static WeakReference<FoodStoryBakeGame> instance;

    /**
     * Reuses the game while the weak reference still holds it; on the first call, or once it has
     * been collected, a new game is created and stored only weakly.
     */
    public static FoodStoryBakeGame getInstance() {
        FoodStoryBakeGame game = (instance == null) ? null : instance.get();
        if (game == null) {
            instance = new WeakReference<>(game = new FoodStoryBakeGame());
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
