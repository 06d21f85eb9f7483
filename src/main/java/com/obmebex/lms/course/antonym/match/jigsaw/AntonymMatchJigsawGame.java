/*
 * Entry point of the jigsaw game. getInstance creates it lazily, and piece entities reach the
 * world through it; the asset type id comes from AssetInfo.
 */
package com.obmebex.lms.course.antonym.match.jigsaw;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * 入口类
 *
 */
public class AntonymMatchJigsawGame extends BaseEnglishGame<AntonymMatchJigsawWorld, AntonymMatchJigsawAsset> {

    private static WeakReference<AntonymMatchJigsawGame> instanceRef;

    /**
     * 获取本类型的唯一实例
     */
    public static AntonymMatchJigsawGame getInstance() {
        // With only a weak reference kept, an unreferenced game can be collected, and the next
        // call builds a new instance.
        AntonymMatchJigsawGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = new AntonymMatchJigsawGame();
            instanceRef = new WeakReference<AntonymMatchJigsawGame>(instance);
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
