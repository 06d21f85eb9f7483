/*
 * Adds nothing to its base asset class; the constructor only passes the game upward.
 */
package com.obmebex.lms.course.object.find.room;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

/**
 * 资源
 */
public class ObjectFindRoomAsset extends BaseEnglishAsset {

    public ObjectFindRoomAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
