/*
 * Asset holder for this activity that adds nothing and passes the game straight to
 * BaseEnglishAsset.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectAssembleModelAsset extends BaseEnglishAsset {
	public ObjectAssembleModelAsset(JadeGame<?, ?> g) {
		super(g);
	}
}
