/*
 * Game entry for the blend story that ties its world and asset types together and reports
 * AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.course.food.story.blend;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class FoodStoryBlendGame extends BaseEnglishGame<FoodStoryBlendWorld, FoodStoryBlendAsset> {

    private static WeakReference<FoodStoryBlendGame> instance;

    /**
     * Reuses the game while the weak reference still holds it; on the first call, or once it has
     * been collected, a new game is created and stored only weakly.
     */
    public static FoodStoryBlendGame getInstance() {
        FoodStoryBlendGame game = (instance == null) ? null : instance.get();
        if (game == null) {
            instance = new WeakReference<>(game = new FoodStoryBlendGame());
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
