/*
 * Dialog asset of the parental gate; it only passes its game upward.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;

public class UiDialogParentalAsset extends DialogAsset {

    public UiDialogParentalAsset(UiDialogParentalGame game) {
        super(game);
    }
}
