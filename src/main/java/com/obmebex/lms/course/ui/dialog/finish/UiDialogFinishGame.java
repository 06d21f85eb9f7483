/*
 * Entry point for the non-cancelable finish dialog, reporting the "english" module and the
 * package's asset type. A static weak reference shares one instance while something else still
 * holds it. Once that instance is collected, getInstance builds a fresh one.
 */
package com.obmebex.lms.course.ui.dialog.finish;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.lang.ref.WeakReference;

public class UiDialogFinishGame extends DialogGame<UiDialogFinishWorld, UiDialogFinishAsset> {

    private static WeakReference<UiDialogFinishGame> instance;

    public UiDialogFinishGame() {
        setCancelable(false);
    }

    public static UiDialogFinishGame getInstance() {
        // A cleared reference yields null here, so a collected instance is handled the same way as
        // the first call.
        UiDialogFinishGame _instance = instance == null ? null : instance.get();
        if (_instance == null) {
            _instance = new UiDialogFinishGame();
            instance = new WeakReference<>(_instance);
        }

        return _instance;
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
