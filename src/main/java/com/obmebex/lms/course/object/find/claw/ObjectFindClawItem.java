/*
 * Builds the item list for the claw game by asking selectItemInfos for three items for each game
 * argument, in argument order. The world reads this list in blocks of NUM_CHOICES, one block per
 * round.
 */
package com.obmebex.lms.course.object.find.claw;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindClawItem extends JadeItem {

	public ObjectFindClawItem(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeItemInfo[] createItemInfos() {
	    List<JadeItemInfo> list = new ArrayList<>();
	    for (int i = 0; i < getGame().getArguments().length; i++) {
	    	list.addAll(selectItemInfos(getGame().getArguments()[i], 3));
	    }
	    return list.toArray(new JadeItemInfo[list.size()]);
	}

}
