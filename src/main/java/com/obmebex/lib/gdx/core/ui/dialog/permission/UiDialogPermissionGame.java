package com.obmebex.lib.gdx.core.ui.dialog.permission;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

/**
 * The first start's dialog of the privacy policy and the app's permissions; agreeing closes it
 * and tells the listener.
 */
public class UiDialogPermissionGame extends DialogGame<UiDialogPermissionWorld, UiDialogPermissionAsset> {

    /**
     * Told when the user agrees.
     */
    public interface PermissionListener {
        void onAgreed();
    }

    private static UiDialogPermissionGame instance;

    private PermissionListener permissionListener;

    public UiDialogPermissionGame() {
        setCancelable(false);
    }

    public static UiDialogPermissionGame getInstance() {
        if (instance == null) {
            instance = new UiDialogPermissionGame();
        }
        return instance;
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public PermissionListener getPermissionListener() {
        return permissionListener;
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
