/*
 * Supplies a lazily created single game instance, which the world and containers reach through
 * getInstance, and binds it to the asset table named by AssetInfo.TYPE.
 */
package com.obmebex.lms.course.family.select.shoot;

import com.obmebex.lms.course.family.base.FamilyGameBaseGame;

public class FamilySelectShootGame extends FamilyGameBaseGame<FamilySelectShootWorld, FamilySelectShootAsset> {

    private static FamilySelectShootGame instance;

    public static FamilySelectShootGame getInstance() {
        if (instance == null) {
            instance = new FamilySelectShootGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
