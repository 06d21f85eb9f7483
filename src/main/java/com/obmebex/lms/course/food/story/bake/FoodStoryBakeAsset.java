/*
 * Asset holder for the bake story game; it only passes the game to its base class.
 */
package com.obmebex.lms.course.food.story.bake;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class FoodStoryBakeAsset extends BaseEnglishAsset {

    public FoodStoryBakeAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
