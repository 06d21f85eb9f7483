/*
 * Wires the permission dialog's agree button: a tap plays a click, closes the dialog, then tells
 * the game's listener.
 */
package com.obmebex.lib.gdx.core.ui.dialog.permission;

import app.base.gdx.touch.click.SingleClickListener;

import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

public class UiDialogPermissionWorld extends DialogWorld {

    public UiDialogPermissionWorld(JadeAsset asset) {
        super(asset, GdxConfig.width, GdxConfig.height);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        findEntity("agree").addTouchListener(new SingleClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                close();
                UiDialogPermissionGame dialog = (UiDialogPermissionGame) game;
                // The listener is read from the game at tap time, so one set after the dialog
                // opened is still used; with none set, the tap only closes.
                if (dialog.getPermissionListener() != null) {
                    dialog.getPermissionListener().onAgreed();
                }
            }
        });
    }
}
