/*
 * Asset holder for the activity; it adds nothing and passes the game straight to BaseEnglishAsset.
 */
package com.obmebex.lms.course.object.find.ispy;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectFindIspyAsset extends BaseEnglishAsset {

    public ObjectFindIspyAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
