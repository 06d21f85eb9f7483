/*
 * Game entry point for this activity, reached through a static getInstance that keeps the instance
 * only behind a weak reference.
 */
package com.obmebex.lms.course.object.diy.tshirt;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectDiyTshirtGame extends BaseEnglishGame<ObjectDiyTshirtWorld, ObjectDiyTshirtAsset> {

    // 单例实例
    private static WeakReference<ObjectDiyTshirtGame> instanceRef;

    /**
     * 获取单例游戏
     */
    public static ObjectDiyTshirtGame getInstance() {
        ObjectDiyTshirtGame game = null;
        if (instanceRef != null) {
            game = instanceRef.get();
        }
        // If the previous instance was garbage collected, a new game is built, so any state held
        // by the old one is gone.
        if (game == null) {
            game = new ObjectDiyTshirtGame();
            instanceRef = new WeakReference<ObjectDiyTshirtGame>(game);
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
