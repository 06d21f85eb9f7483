/*
 * Dialog asset of the permission dialog; it only passes its game upward.
 */
package com.obmebex.lib.gdx.core.ui.dialog.permission;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;

public class UiDialogPermissionAsset extends DialogAsset {

    public UiDialogPermissionAsset(UiDialogPermissionGame game) {
        super(game);
    }
}
