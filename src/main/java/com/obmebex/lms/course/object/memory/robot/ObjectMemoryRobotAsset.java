/*
 * Passes the game to BaseEnglishAsset and adds nothing else; ObjectMemoryRobotGame uses it as its
 * asset type.
 */
package com.obmebex.lms.course.object.memory.robot;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectMemoryRobotAsset extends BaseEnglishAsset {

    public ObjectMemoryRobotAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
