/*
 * Game entry for the plant growing story; the drag entities reach the world through its lazily
 * created shared instance.
 */
package com.obmebex.lms.course.plant.story.grow;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class PlantStoryGrowGame extends BaseEnglishGame<PlantStoryGrowWorld, PlantStoryGrowAsset> {

    /**
     * 只用于getInstance获取实例
     * <br/>
     * 请勿在其他地方使用
     */
    private static WeakReference<PlantStoryGrowGame> instance;

    /**
     * 获取实例
     */
    public static PlantStoryGrowGame getInstance() {
        PlantStoryGrowGame ret = (instance == null ? null : instance.get());
        // Creates a new game when none exists yet or the weakly held one was collected; the local
        // keeps it reachable until it is returned.
        if (ret == null) {
            ret = new PlantStoryGrowGame();
            instance = new WeakReference<PlantStoryGrowGame>(ret);
        }
        return ret;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
