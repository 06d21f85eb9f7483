/*
 * Dialog assets that take their file type from BaseAsset.getDefaultFileType, matching where course
 * files are read.
 */
package com.obmebex.lms.course.ui.dialog;

import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.dialog.DialogGame;
import com.obmebex.lms.course.BaseAsset;

public class BaseDialogAsset extends DialogAsset {

    public BaseDialogAsset(DialogGame<?, ?> game) {
        super(game, BaseAsset.getDefaultFileType());
    }

}
