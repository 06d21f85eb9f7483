/*
 * Theatre activity assets, adding nothing to the base English asset loading.
 */
package com.obmebex.lms.course.action.patch.theatre;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

/**
 * Asset configuration
 */
public class ActionPatchTheatreAsset extends BaseEnglishAsset {

	public ActionPatchTheatreAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
