/*
 * Lazily created single instance of the click-jump game, whose getAssetType ties it to the
 * AssetInfo table.
 */
package com.obmebex.lms.course.family.click.jump;

import com.obmebex.lms.course.family.base.FamilyGameBaseGame;

public class FamilyClickJumpGame extends FamilyGameBaseGame<FamilyClickJumpWorld, FamilyClickJumpAsset> {

    private static FamilyClickJumpGame instance;

    public static FamilyClickJumpGame getInstance(){
        if (instance == null){
            instance = new FamilyClickJumpGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
