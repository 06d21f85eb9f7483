package com.obmebex.lib.gdx.core.ui.dialog.parental;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * The parental gate: a sum only a grown-up is expected to solve before the parents' pages.
 */
public class UiDialogParentalGame extends DialogGame<UiDialogParentalWorld, UiDialogParentalAsset> {

    private static UiDialogParentalGame instance;

    private Runnable onPassed;

    public UiDialogParentalGame() {
        setCacheable(false);
    }

    public static UiDialogParentalGame getInstance() {
        if (instance == null) {
            instance = new UiDialogParentalGame();
        }
        return instance;
    }

    /** Shows the gate; onPassed runs once it is passed (a wrong answer just closes it). */
    public void show(Runnable onPassed) {
        this.onPassed = onPassed;
        show();
    }

    public Runnable getOnPassed() {
        return onPassed;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "core";
    }
}
