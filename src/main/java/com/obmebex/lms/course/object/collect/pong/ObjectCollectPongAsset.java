/*
 * Holds the assets for the pong word game, passing the game straight up to BaseEnglishAsset and
 * adding nothing else.
 */
package com.obmebex.lms.course.object.collect.pong;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectCollectPongAsset extends BaseEnglishAsset {

    public ObjectCollectPongAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
