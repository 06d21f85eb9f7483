/*
 * Asset holder for this game that hands the game straight to the shared English asset base.
 */
package com.obmebex.lms.course.ambulance.find.zoo;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class AmbulanceFindZooAsset extends BaseEnglishAsset {

    public AmbulanceFindZooAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
