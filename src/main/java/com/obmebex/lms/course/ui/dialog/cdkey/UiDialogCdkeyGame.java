/*
 * Ties UiDialogCdkeyWorld and UiDialogCdkeyAsset to DialogGame, reports the cdkey asset TYPE and
 * the "english" module, and hands out one shared instance.
 */
package com.obmebex.lms.course.ui.dialog.cdkey;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogCdkeyGame extends DialogGame<UiDialogCdkeyWorld, UiDialogCdkeyAsset> {

    private static UiDialogCdkeyGame instance;

    public UiDialogCdkeyGame() {
        setCacheable(false);
    }

    /**
     * Created on first call and reused after that.
     */
    public static UiDialogCdkeyGame getInstance() {
        if (instance == null) {
            instance = new UiDialogCdkeyGame();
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
