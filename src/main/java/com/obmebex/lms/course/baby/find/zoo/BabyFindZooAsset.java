/*
 * Asset type for the zoo game; it only hands the game to its base class.
 */
package com.obmebex.lms.course.baby.find.zoo;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class BabyFindZooAsset extends BaseEnglishAsset {

	public BabyFindZooAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
