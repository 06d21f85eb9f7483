/*
 * Payment dialog game that builds its asset and world through factory methods and keeps its shared
 * instance through a weak reference. The constructor turns caching off. mode and args are plain
 * fields set by callers. The asset layout in UiDialogPaymentAsset reads getArguments(), not the
 * mode field.
 */
package com.obmebex.lms.course.ui.dialog.payment;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.lang.ref.WeakReference;

/**
 * 充值对话框
 */
public class UiDialogPaymentGame extends DialogGame<UiDialogPaymentWorld, UiDialogPaymentAsset> {
    // 两个模式
    public static final String PAYMENT_MODE_ONE = "one";
    public static final String PAYMENT_MODE_TWO = "two";

    // Instance
    private static WeakReference<UiDialogPaymentGame> instance;
    // 模式
    private String mode;
    // 参数
    private String[] args;

    public UiDialogPaymentGame() {
        setCacheable(false);
    }

    /**
     * Once nothing else holds the game, it can be garbage collected, and the next call builds a
     * fresh one without the earlier mode and args. This method is not synchronized.
     */
    public static UiDialogPaymentGame getInstance() {
        UiDialogPaymentGame instance = UiDialogPaymentGame.instance == null
                ? null
                : UiDialogPaymentGame.instance.get();

        if (instance == null) {
            instance = new UiDialogPaymentGame();
            UiDialogPaymentGame.instance = new WeakReference<>(instance);
        }

        return instance;
    }

    public String getMode() {
        return mode;
    }

    public String[] getArgs() {
        return args;
    }

    public void setArgs(String... args) {
        this.args = args;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getModuleName() {
        return "english";
    }

    @Override
    public UiDialogPaymentAsset createAsset() {
        return new UiDialogPaymentAsset(this);
    }

    @Override
    public UiDialogPaymentWorld createWorld() {
        return new UiDialogPaymentWorld(gameAsset);
    }


    public void setMode(String mode) {
        this.mode = mode;
    }

}
