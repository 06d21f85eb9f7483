/*
 * Asset set for the balloon activity, adding nothing to the shared English asset base.
 */
package com.obmebex.lms.course.object.find.balloon;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectFindBalloonAsset extends BaseEnglishAsset {

	public ObjectFindBalloonAsset(JadeGame<?, ?> game){
		super(game);
	}
}
