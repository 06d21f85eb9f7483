/*
 * A game class with a lazy singleton held through a WeakReference. getInstance builds a new game
 * whenever the earlier one has been garbage collected.
 */
package com.obmebex.lms.course.math.collect.star;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * 星星
 */
public class MathCollectStarGame extends BaseEnglishGame<MathCollectStarWorld, MathCollectStarAsset> {

    

    private static WeakReference<MathCollectStarGame> instance;

    public static MathCollectStarGame getInstance() {
        // If either the reference or its target is null, the code falls through to create and
        // store a fresh instance.
        MathCollectStarGame result = instance == null ? null : instance.get();
        if (result == null) {
            result = new MathCollectStarGame();
            instance = new WeakReference<MathCollectStarGame>(result);
        }
        return result;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
