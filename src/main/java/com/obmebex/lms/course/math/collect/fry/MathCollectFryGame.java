/*
 * A game class with a lazy singleton held through a WeakReference. getInstance builds a new game
 * whenever the earlier one has been garbage collected.
 */
package com.obmebex.lms.course.math.collect.fry;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * 法式薯条
 */
public class MathCollectFryGame extends BaseEnglishGame<MathCollectFryWorld, MathCollectFryAsset> {

    /** 内存游戏实体 */
    private static WeakReference<MathCollectFryGame> instance;

    public static MathCollectFryGame getInstance() {
        // If either the reference or its target is null, the code falls through to create and
        // store a fresh instance.
        MathCollectFryGame result = instance == null ? null : instance.get();
        if (result == null) {
            result = new MathCollectFryGame();
            instance = new WeakReference<MathCollectFryGame>(result);
        }
        return result;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
