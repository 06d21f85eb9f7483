/*
 * Ties the garage game to the shared English-course asset handling without adding behavior.
 */
package com.obmebex.lms.course.tool.collect.garage;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ToolCollectGarageAsset extends BaseEnglishAsset {

    public ToolCollectGarageAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
