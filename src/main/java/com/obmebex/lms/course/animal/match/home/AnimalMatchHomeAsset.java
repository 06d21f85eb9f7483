/*
 * Asset holder for the home matching course that only forwards the game to BaseEnglishAsset.
 */
package com.obmebex.lms.course.animal.match.home;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class AnimalMatchHomeAsset extends BaseEnglishAsset {
    public AnimalMatchHomeAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
