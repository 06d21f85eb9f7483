/*
 * Asset holder for the jungle collecting course; it only passes the game up to BaseEnglishAsset.
 */
package com.obmebex.lms.course.animal.collect.jungle;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class AnimalCollectJungleAsset extends BaseEnglishAsset {

    public AnimalCollectJungleAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
