/*
 * Shares one bird game through a static weak reference. getInstance returns the referenced game
 * while it is alive; otherwise it creates a new one and stores a fresh reference. The asset type
 * comes from AssetInfo.TYPE.
 */
package com.obmebex.lms.course.object.collect.bird;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectCollectBirdGame extends BaseEnglishGame<ObjectCollectBirdWorld, ObjectCollectBirdAsset> {

    private static WeakReference<ObjectCollectBirdGame> instance;

    public static ObjectCollectBirdGame getInstance() {
        ObjectCollectBirdGame instance = (ObjectCollectBirdGame.instance == null) ? null
                : ObjectCollectBirdGame.instance.get();
        if (instance == null) {
            instance = new ObjectCollectBirdGame();
            ObjectCollectBirdGame.instance = new WeakReference<ObjectCollectBirdGame>(instance);
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
