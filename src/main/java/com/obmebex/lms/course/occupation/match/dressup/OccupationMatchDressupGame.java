/*
 * Supplies the dress-up game as a lazily built singleton that is held only weakly, so it can be
 * collected when nothing else refers to it.
 */
package com.obmebex.lms.course.occupation.match.dressup;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class OccupationMatchDressupGame extends BaseEnglishGame<OccupationMatchDressupWorld, OccupationMatchDressupAsset> {

    private static WeakReference<OccupationMatchDressupGame> instanceRef;

    public static OccupationMatchDressupGame getInstance() {
        // The reference is empty before the first call and after collection, and in both cases a
        // new game is created.
        OccupationMatchDressupGame instance = (instanceRef == null) ? null : instanceRef.get();
        if (instance == null) {
            instance = new OccupationMatchDressupGame();
            instanceRef = new WeakReference<>(instance);
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
