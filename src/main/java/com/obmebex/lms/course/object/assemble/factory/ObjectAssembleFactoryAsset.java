/*
 * Asset holder for the assemble factory game; it adds nothing to the base class.
 */
package com.obmebex.lms.course.object.assemble.factory;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectAssembleFactoryAsset extends BaseEnglishAsset {

	public ObjectAssembleFactoryAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
