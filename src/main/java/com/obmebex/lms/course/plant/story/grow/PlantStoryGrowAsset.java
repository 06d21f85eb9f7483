/*
 * Asset holder for the plant growing story; it adds nothing to the shared English course asset
 * base.
 */
package com.obmebex.lms.course.plant.story.grow;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class PlantStoryGrowAsset extends BaseEnglishAsset {
	
	public PlantStoryGrowAsset(JadeGame<?, ?> game) {
		super(game);
	}
	
}
