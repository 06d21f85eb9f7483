/*
 * Asset holder for the finish dialog, built for a game and loading with the English course's
 * shared asset file type.
 */
package com.obmebex.lms.course.ui.dialog.finish;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lms.course.BaseEnglishAsset;

public class UiDialogFinishAsset extends DialogAsset {

    public UiDialogFinishAsset(JadeGame<?, ?> game) {
        super(game, BaseEnglishAsset.getAssetFileType());
    }

}
