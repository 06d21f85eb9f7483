/*
 * Shared dialog game for the cdkey list, using the ui.dialog.listcdkey asset type and the english
 * module; the constructor makes it non-cancelable.
 */
package com.obmebex.lms.course.ui.dialog.listcdkey;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogListcdkeyGame extends DialogGame<UiDialogListcdkeyWorld, UiDialogListcdkeyAsset> {

    private static UiDialogListcdkeyGame instance;

    /**
     * Creates the instance on first call without synchronization, and later calls return it; the
     * public constructor can still make other instances.
     */
    public static UiDialogListcdkeyGame getInstance() {
        if (instance == null) {
            instance = new UiDialogListcdkeyGame();
        }
        return instance;
    }

    public UiDialogListcdkeyGame() {
        setCancelable(false);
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
