/*
 * Entry point for the non-cancelable letterboard dialog in the "english" module. A strong static
 * field holds one instance, created on the first getInstance call and reused after that. Its asset
 * type comes from AssetInfo.TYPE.
 */
package com.obmebex.lms.course.ui.dialog.letterboard;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogLetterboardGame extends DialogGame<UiDialogLetterboardWorld, UiDialogLetterboardAsset> {

    private static UiDialogLetterboardGame instance;

    public UiDialogLetterboardGame() {
        setCancelable(false);
    }

    public static UiDialogLetterboardGame getInstance() {
        if (instance == null) {
            instance = new UiDialogLetterboardGame();
        }
        return instance;
    }

    @Override
    public String getModuleName() {
        return "english";
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
