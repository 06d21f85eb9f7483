/*
 * Lists text files for the jigsaw game, one per argument from index 3 onward, named as the
 * argument with ".txt" added.
 */
package com.obmebex.lms.course.initial.match.jigsaw;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class InitialMatchJigsawAsset extends BaseEnglishAsset {

	public InitialMatchJigsawAsset(JadeGame<?, ?> game) {
		super(game);

	}

	@Override
	public JadeAssetInfo[] getAssetInfos() {
		List<JadeAssetInfo> assetInfoList = new ArrayList<JadeAssetInfo>();
		String[] initials = getGame().getArguments();

		// 加载其余 initial 的配置文件
		for (int i = 3; i < initials.length; i++) {
			assetInfoList.add(JadeAssetInfos.text(initials[i] + ".txt"));
		}

		return assetInfoList.toArray(new JadeAssetInfo[assetInfoList.size()]);
	}

}
