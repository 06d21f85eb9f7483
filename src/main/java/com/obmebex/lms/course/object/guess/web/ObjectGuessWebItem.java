/*
 * Builds the choice list for all rounds in round order.
 */
package com.obmebex.lms.course.object.guess.web;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessWebItem extends JadeItem {
	public ObjectGuessWebItem(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeItemInfo[] createItemInfos() {
		List<JadeItemInfo> item = new ArrayList<>();

		// Round r's choices land at indices r*NUM_CHOICES onward. The world slices them out that
		// way, so the game needs at least NUM_ITEMS arguments.
		for (int i = 0; i < ObjectGuessWebWorld.NUM_ITEMS; i++) {
			item.addAll(selectItemInfos(getGame().getArguments()[i], ObjectGuessWebWorld.NUM_CHOICES));
		}

		return item.toArray(new JadeItemInfo[item.size()]);
	}
}
