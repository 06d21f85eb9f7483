/*
 * Builds the supermarket game's asset list: one text asset per game argument, named after it with
 * .txt, then one image asset per item info with the item_ prefix. With arguments {a, b} and three
 * items, the list holds a.txt, b.txt and then three images.
 */
package com.obmebex.lms.course.object.find.supermarket;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishAsset;
import com.obmebex.lms.course.CourseAssetInfos;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindSupermarketAsset extends BaseEnglishAsset {

	public ObjectFindSupermarketAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeAssetInfo[] getAssetInfos() {
		JadeItemInfo[] infos = getGame().getItem().getItemInfos();

		List<JadeAssetInfo> assetInfos = new ArrayList<JadeAssetInfo>();

		for (int i = 0; i < getGame().getArguments().length; i++) {
			assetInfos.add(JadeAssetInfos.text(getGame().getArguments()[i] + ".txt"));
		}

		for (int i = 0; i < infos.length; i++) {
			assetInfos.add(CourseAssetInfos.createImageAsset(infos[i], "item_"));
		}

		return assetInfos.toArray(new JadeAssetInfo[assetInfos.size()]);
	}
}
