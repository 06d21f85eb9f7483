/*
 * Runs the wordcard dialog as one lazily created shared instance, typed to the wordcard world and
 * asset. The item, world and entity classes all reach the dialog through getInstance.
 */
package com.obmebex.lms.course.ui.dialog.wordcard;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogWordcardGame extends DialogGame<UiDialogWordcardWorld, UiDialogWordcardAsset> {
    private static UiDialogWordcardGame instance;

    public UiDialogWordcardGame() {
        setCacheable(false);
    }

    /**
     * The first call creates the instance and later calls reuse it. There is no synchronization,
     * so calls are expected from one thread.
     */
    public static UiDialogWordcardGame getInstance() {
        if (instance == null) {
            instance = new UiDialogWordcardGame();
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
