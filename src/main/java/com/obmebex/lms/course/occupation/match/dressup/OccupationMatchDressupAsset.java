/*
 * Holds assets for the dress-up matching game, passing the game to BaseEnglishAsset without adding
 * anything.
 */
package com.obmebex.lms.course.occupation.match.dressup;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class OccupationMatchDressupAsset extends BaseEnglishAsset {

    public OccupationMatchDressupAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
