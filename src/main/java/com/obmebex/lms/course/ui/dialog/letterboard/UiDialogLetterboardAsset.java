/*
 * Asset holder for the letterboard dialog, built for its dialog game and using the English
 * course's asset file type.
 */
package com.obmebex.lms.course.ui.dialog.letterboard;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class UiDialogLetterboardAsset extends DialogAsset {
    
    public UiDialogLetterboardAsset (DialogGame<?, ?> game) {
        super(game, BaseEnglishAsset.getAssetFileType());
    }
    
}
