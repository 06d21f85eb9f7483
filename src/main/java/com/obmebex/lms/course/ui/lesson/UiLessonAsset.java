/*
 * Asset holder for the lesson screen whose shared assets are simply the common English-course
 * assets.
 */
package com.obmebex.lms.course.ui.lesson;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeAssetHandle;
import com.obmebex.lms.course.BaseEnglishAsset;

public class UiLessonAsset extends BaseEnglishAsset {

    public UiLessonAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetHandle[] getSharedAssets() {
        return this.getCommonAssets();
    }
}
