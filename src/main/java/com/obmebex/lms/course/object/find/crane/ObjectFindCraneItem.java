/*
 * Builds the crane game's item infos: for each game argument, in order, it picks NUM_CHOICES infos
 * and concatenates them, so round r's choices occupy indices r × NUM_CHOICES through r ×
 * NUM_CHOICES + 2, which ObjectFindCraneWorld.startRound reads.
 */
package com.obmebex.lms.course.object.find.crane;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindCraneItem extends JadeItem {
	
	public ObjectFindCraneItem(JadeGame<?, ?> game) {
		super(game);
	}

	/**
	 * Reselects until no choice's first attribute contains the name of another choice; with three
	 * choices, offsets 1 and 2 modulo 3 reach both others, e.g. i = 2 checks indices 0 and 1. Each
	 * pass reads NUM_CHOICES entries, so a selection must return at least that many, and the
	 * retries have no limit.
	 */
	private List<JadeItemInfo> pickChoices(int index) {
		List<JadeItemInfo> choices = null;
		boolean isin = true;

		do {
			isin = false;

			choices = selectItemInfos(getGame().getArguments()[index], ObjectFindCraneWorld.NUM_CHOICES);

			for (int i = 0; i < ObjectFindCraneWorld.NUM_CHOICES; i++) {
				String attributes = choices.get(i).Attributes[0];
				String nextName = choices.get((i + 1) % ObjectFindCraneWorld.NUM_CHOICES).Name;
				String secondNextName = choices.get((i + 2) % ObjectFindCraneWorld.NUM_CHOICES).Name;

				if (attributes.contains(nextName) || attributes.contains(secondNextName)) {
					isin = true;
					Gdx.app.log("ObjectFindCraneWorld", "it is in !!!");
				} else {
					Gdx.app.log("ObjectFindCraneWorld", "it is out !!!");
				}
			}

		} while (isin);

		return choices;
	}

	@Override
	public JadeItemInfo[] createItemInfos() {
		List<JadeItemInfo> dropList = new ArrayList<JadeItemInfo>();
		for (int i = 0; i < getGame().getArguments().length; i++) {
			dropList.addAll(pickChoices(i));
		}

		return dropList.toArray(new JadeItemInfo[dropList.size()]);
	}
}
