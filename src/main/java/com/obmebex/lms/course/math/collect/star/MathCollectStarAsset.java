/*
 * Asset type for the star game, which only passes the game on to BaseEnglishAsset's constructor.
 */
package com.obmebex.lms.course.math.collect.star;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class MathCollectStarAsset extends BaseEnglishAsset {

    public MathCollectStarAsset(JadeGame<? , ?> game) {
        super(game);
    }
}
