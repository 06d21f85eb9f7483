/*
 * Item source for the balloon activity that supplies no item infos, so the world takes its target
 * from the game arguments instead.
 */
package com.obmebex.lms.course.object.find.balloon;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

public class ObjectFindBalloonItem extends JadeItem {

	public ObjectFindBalloonItem(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeItemInfo[] createItemInfos () {
		return new JadeItemInfo[0];
	}
}
