/*
 * Asset holder for the split matching game, built on the shared English course assets with nothing
 * added.
 */
package com.obmebex.lms.course.object.match.split;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectMatchSplitAsset extends BaseEnglishAsset {

	public ObjectMatchSplitAsset(JadeGame<?, ?> pGame) {
		super(pGame);
	}

}
