/*
 * Asset holder for the find-identical activity; it only passes the game on to the shared English
 * asset base.
 */
package com.obmebex.lms.course.object.find.identical;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectFindIdenticalAsset extends BaseEnglishAsset {

	public ObjectFindIdenticalAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
