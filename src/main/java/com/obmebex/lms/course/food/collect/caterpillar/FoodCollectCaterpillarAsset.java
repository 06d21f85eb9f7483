/*
 * Builds the asset list for the caterpillar food game: the base course assets plus one texture per
 * game argument from index 1 onward, each loaded as "<argument>.png".
 */
package com.obmebex.lms.course.food.collect.caterpillar;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class FoodCollectCaterpillarAsset extends BaseEnglishAsset {

	public FoodCollectCaterpillarAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeAssetInfo[] getAssetInfos() {
		List<JadeAssetInfo> infos = new ArrayList<JadeAssetInfo>();

		// Starts at 1 because argument 0 is the game type, not a word; with arguments
		// {"caterpillar", "apple", "pear"} this adds apple.png and pear.png.
		for (int i = 1; i < getGame().getArguments().length; i++) {
			infos.add(JadeAssetInfos.texture(getGame().getArguments()[i]+".png"));
		}
		return merge(super.getAssetInfos(), infos.toArray(new JadeAssetInfo[infos.size()]));
	}
}
