/*
 * Asset holder for the claw game that adds nothing to BaseEnglishAsset.
 */
package com.obmebex.lms.course.object.find.claw;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectFindClawAsset extends BaseEnglishAsset {

	public ObjectFindClawAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
