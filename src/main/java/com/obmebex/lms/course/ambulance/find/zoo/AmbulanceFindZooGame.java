/*
 * Supplies a lazily built, weakly held singleton of this game and names the asset type its assets
 * load under.
 */
package com.obmebex.lms.course.ambulance.find.zoo;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class AmbulanceFindZooGame extends BaseEnglishGame<AmbulanceFindZooWorld, AmbulanceFindZooAsset> {

    private static WeakReference<AmbulanceFindZooGame> instanceRef;

    public static AmbulanceFindZooGame getInstance() {
        // The weak reference lets the game be collected once nothing else holds it, and the next
        // call then builds a new one, so callers should keep their own reference while it runs.
        AmbulanceFindZooGame instance = instanceRef == null ? null : instanceRef.get();

        if (instance == null) {
            instance = new AmbulanceFindZooGame();
            instanceRef = new WeakReference<AmbulanceFindZooGame>(instance);
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
