/*
 * Supplies the closet game's assets with only the base course loading and no extra resources.
 */
package com.obmebex.lms.course.occupation.find.closet;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class OccupationFindClosetAsset extends BaseEnglishAsset {

    public OccupationFindClosetAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
