/*
 * Supplies the game object for this world and asset pair, and reports its asset type through
 * getAssetType.
 */
package com.obmebex.lms.course.food.collect.caterpillar;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class FoodCollectCaterpillarGame extends BaseEnglishGame<FoodCollectCaterpillarWorld, FoodCollectCaterpillarAsset> {

    private static WeakReference<FoodCollectCaterpillarGame> instance;

    /**
     * Holds the instance only through a WeakReference, so once nothing else keeps the game alive
     * it can be collected, and the next call builds and stores a new one.
     */
    public static FoodCollectCaterpillarGame getInstance() {
        FoodCollectCaterpillarGame game = instance == null ? null : instance.get();
        if ( game == null ) {
            game = new FoodCollectCaterpillarGame();
            instance = new WeakReference<FoodCollectCaterpillarGame>( game );
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
