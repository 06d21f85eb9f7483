/*
 * Holds the assets for the spot-the-difference activity, adding nothing to the base English asset
 * loading.
 */
package com.obmebex.lms.course.object.spot.difference;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectSpotDifferenceAsset extends BaseEnglishAsset {
	public ObjectSpotDifferenceAsset (JadeGame<?, ?> game) {
		super(game);
	}
}
