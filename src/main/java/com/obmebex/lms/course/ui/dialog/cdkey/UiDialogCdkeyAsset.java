/*
 * Asset loader for the redeem dialog; it only passes the game and
 * BaseEnglishAsset.getAssetFileType() on to DialogAsset.
 */
package com.obmebex.lms.course.ui.dialog.cdkey;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lms.course.BaseEnglishAsset;

public class UiDialogCdkeyAsset extends DialogAsset {

    public UiDialogCdkeyAsset(JadeGame<?, ?> game) {
        super(game, BaseEnglishAsset.getAssetFileType());
    }

}
