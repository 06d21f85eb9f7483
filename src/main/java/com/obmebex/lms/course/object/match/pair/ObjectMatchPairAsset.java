/*
 * Asset holder for the pair-matching game; it adds nothing to BaseEnglishAsset.
 */
package com.obmebex.lms.course.object.match.pair;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectMatchPairAsset extends BaseEnglishAsset {
    public ObjectMatchPairAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
