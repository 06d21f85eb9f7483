/*
 * Asset holder for the start map that adds nothing beyond the base English asset bound to its
 * game.
 */
package com.obmebex.lms.course.ui.map.start;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class UiMapStartAsset extends BaseEnglishAsset {

    public UiMapStartAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
