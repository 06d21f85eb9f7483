/*
 * Item source for the activity: it declares no item infos of its own, and it can draw twelve
 * random item infos, redrawing until none of them shares a name with the game's target arguments.
 */
package com.obmebex.lms.course.object.find.identical;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.List;

/**
 * 单项 - 管理所有的Item
 */
public class ObjectFindIdenticalItem extends JadeItem {

	public ObjectFindIdenticalItem(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeItemInfo[] getItemInfos() {
		// Returns a new empty array on each call.
		return new JadeItemInfo[] {};
	}
	
	// draws 12 items again and again until none of them is one of the game's target items
	private List<JadeItemInfo> pickDistinctItems() {
		while (true) {
			List<JadeItemInfo> items = randomItemInfos(12);
			int overlapCount = 0;
			for (int ind = 0; ind < items.size(); ind++) {
				for (int i = 0; i < getGame().getArguments().length; i++) {
					if (items.get(ind).Name.equals(getGame().getArguments()[i])) {
						overlapCount++;
					}
				}
			}
			Gdx.app.log("objectFindIdenticalWorld", "loop! ");
			// A single shared name rejects the whole draw, so the loop ends only on a set fully
			// free of targets.
			if (overlapCount <= 0) {
				return items;
			}
		}
	}
	 
}
