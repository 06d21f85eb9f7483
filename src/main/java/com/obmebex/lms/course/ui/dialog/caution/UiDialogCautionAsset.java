/*
 * Asset loader for the caution dialog; it only passes the game and
 * BaseEnglishAsset.getAssetFileType() on to DialogAsset.
 */
package com.obmebex.lms.course.ui.dialog.caution;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lms.course.BaseEnglishAsset;

public class UiDialogCautionAsset extends DialogAsset {

    public UiDialogCautionAsset(JadeGame<?, ?> game) {
        super(game, BaseEnglishAsset.getAssetFileType());
    }

}
