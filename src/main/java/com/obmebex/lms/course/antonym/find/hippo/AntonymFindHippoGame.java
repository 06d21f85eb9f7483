/*
 * Entry point of the hippo game. getInstance creates it lazily, and the hippo entity reaches the
 * world through it; the asset type id comes from AssetInfo.
 */
package com.obmebex.lms.course.antonym.find.hippo;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * 工程入口
 *
 */
public class AntonymFindHippoGame extends BaseEnglishGame<AntonymFindHippoWorld, AntonymFindHippoAsset> {

    private static WeakReference<AntonymFindHippoGame> instanceRef;

    /**
     * 获取本类型的唯一实例。
     */
    public static AntonymFindHippoGame getInstance() {
        // Only a weak reference is kept, so an otherwise unreferenced game can be collected, and
        // the next call then builds a fresh one.
        AntonymFindHippoGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = new AntonymFindHippoGame();
            instanceRef = new WeakReference<AntonymFindHippoGame>(instance);
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
