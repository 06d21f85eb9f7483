/*
 * Adds nothing to BaseEnglishAsset; it only passes the game on to the base constructor.
 */
package com.obmebex.lms.course.object.find.scavenger;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectFindScavengerAsset extends BaseEnglishAsset {

    public ObjectFindScavengerAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
