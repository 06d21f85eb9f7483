/*
 * Asset holder for the cdkey list dialog, passing the file type from BaseEnglishAsset to the
 * dialog asset base.
 */
package com.obmebex.lms.course.ui.dialog.listcdkey;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lms.course.BaseEnglishAsset;

public class UiDialogListcdkeyAsset extends DialogAsset {

    public UiDialogListcdkeyAsset(JadeGame<?, ?> game) {
        super(game, BaseEnglishAsset.getAssetFileType());
    }
}
