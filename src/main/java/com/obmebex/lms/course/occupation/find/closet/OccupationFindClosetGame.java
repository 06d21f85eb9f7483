/*
 * Gives the closet game one shared instance and reports its asset type. getInstance keeps the game
 * only through a weak reference, and builds and stores a new one when the reference is missing or
 * has been cleared.
 */
package com.obmebex.lms.course.occupation.find.closet;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class OccupationFindClosetGame extends BaseEnglishGame<OccupationFindClosetWorld, OccupationFindClosetAsset> {

    private static WeakReference<OccupationFindClosetGame> instanceRef;

    public static OccupationFindClosetGame getInstance() {
        OccupationFindClosetGame instance = null;
        if (instanceRef != null) {
            instance = instanceRef.get();
        }

        if (instance == null) {
            instance = new OccupationFindClosetGame();
            instanceRef = new WeakReference<OccupationFindClosetGame>(instance);
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
