/*
 * Lists every asset the web game loads. It adds one image for each choice item across all rounds,
 * named with the "choice_" prefix, and one text asset for each game argument.
 */
package com.obmebex.lms.course.object.guess.web;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishAsset;
import com.obmebex.lms.course.CourseAssetInfos;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessWebAsset extends BaseEnglishAsset {

	public ObjectGuessWebAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeAssetInfo[] getAssetInfos() {
		List<JadeAssetInfo> assets = new ArrayList<>();

		// Three rounds of three choices give nine images here. Three arguments then add three text
		// assets, such as "cat.txt".
		JadeItemInfo[] choiceItems = getGame().getItem().getItemInfos();
		for (int i = 0; i < choiceItems.length; i++) {
			assets.add(CourseAssetInfos.createImageAsset(choiceItems[i], "choice_"));
		}

		for (int i = 0; i < getGame().getArguments().length; i++) {
			assets.add(JadeAssetInfos.text(getGame().getArguments()[i] + ".txt"));
		}

		// Images come first and texts after, in the order they were added.
		return assets.toArray(new JadeAssetInfo[assets.size()]);
	}
}
