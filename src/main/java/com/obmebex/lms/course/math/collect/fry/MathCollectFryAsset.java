/*
 * Asset type for the fry game, which only passes the game on to BaseEnglishAsset's constructor.
 */
package com.obmebex.lms.course.math.collect.fry;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class MathCollectFryAsset extends BaseEnglishAsset {

    public MathCollectFryAsset(JadeGame<? , ?> game) {
        super(game);
    }
}
