/*
 * Asset holder for the shape-matching game that adds nothing to the base English course asset.
 */
package com.obmebex.lms.course.object.match.shape;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectMatchShapeAsset extends BaseEnglishAsset {

    public ObjectMatchShapeAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
