/*
 * Shares one basket game through a static weak reference. getInstance returns the referenced game
 * while it is still alive; otherwise it creates a new one and stores a fresh reference, so a
 * collected game is replaced silently. The asset type comes from AssetInfo.TYPE.
 */
package com.obmebex.lms.course.object.collect.basket;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectCollectBasketGame extends BaseEnglishGame<ObjectCollectBasketWorld, ObjectCollectBasketAsset> {

    private static WeakReference<ObjectCollectBasketGame> instance;

    public static ObjectCollectBasketGame getInstance() {
        ObjectCollectBasketGame instance = (ObjectCollectBasketGame.instance == null) ? null
                : ObjectCollectBasketGame.instance.get();
        if (instance == null) {
            instance = new ObjectCollectBasketGame();
            ObjectCollectBasketGame.instance = new WeakReference<ObjectCollectBasketGame>(instance);
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getSubtype() {
        return "";
    }

}
