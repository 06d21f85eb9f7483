/*
 * Passes the game to BaseEnglishAsset and adds nothing else; ObjectPatchSceneGame uses it as its
 * asset type.
 */
package com.obmebex.lms.course.object.patch.scene;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectPatchSceneAsset extends BaseEnglishAsset {

    public ObjectPatchSceneAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
