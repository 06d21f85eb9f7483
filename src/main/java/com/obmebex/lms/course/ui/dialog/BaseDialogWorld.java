/*
 * Dialog world sized to CourseConfig's design width and height, the same dimensions BaseWorld
 * passes to RadWorld.
 */
package com.obmebex.lms.course.ui.dialog;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lms.course.CourseConfig;

public class BaseDialogWorld extends DialogWorld {

    public BaseDialogWorld(DialogAsset asset) {
        super(asset, CourseConfig.designWidth, CourseConfig.designHeight);
    }
}
