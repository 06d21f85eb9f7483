/*
 * Asset holder for this activity that adds nothing and passes the game to BaseEnglishAsset.
 */
package com.obmebex.lms.course.object.diy.tshirt;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectDiyTshirtAsset extends BaseEnglishAsset {

    public ObjectDiyTshirtAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
