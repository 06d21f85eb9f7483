/*
 * Ties a game to BaseEnglishAsset without adding assets or behaviour of its own.
 */
package com.obmebex.lms.course.action.find.shelf;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ActionFindShelfAsset extends BaseEnglishAsset {

    public ActionFindShelfAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
