/*
 * Ties UiDialogCautionWorld and UiDialogCautionAsset to DialogGame, reports the caution asset TYPE
 * and the "english" module, and hands out one shared instance created on first use.
 */
package com.obmebex.lms.course.ui.dialog.caution;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogCautionGame extends DialogGame<UiDialogCautionWorld, UiDialogCautionAsset> {
    
    private static UiDialogCautionGame instance;

    public UiDialogCautionGame() {
        setCacheable(false);
    }

    /**
     * The first call builds the instance and every later call returns that same object.
     */
    public static UiDialogCautionGame getInstance() {
        if (instance == null) {
            instance = new UiDialogCautionGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "english";
    }

}
