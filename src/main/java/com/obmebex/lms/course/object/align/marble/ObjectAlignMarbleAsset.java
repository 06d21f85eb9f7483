/*
 * Builds the list of text assets to load from the game's arguments, skipping the first one, and
 * picks an item's texture frame from its asset name. A trailing "_1" is stripped to find the
 * shared text file, and it selects frame 1 instead of frame 0.
 */
package com.obmebex.lms.course.object.align.marble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class ObjectAlignMarbleAsset extends BaseEnglishAsset {

	public ObjectAlignMarbleAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeAssetInfo[] getAssetInfos() {
		// 跳过第一个参数，为其余每个物品加载对应的txt
		List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();
		for (int i = 1; i < this.getGame().getArguments().length; i++) {
			String arg = this.getGame().getArguments()[i];
			// Stripping "_1" means "apple" and "apple_1" both load "apple.txt", so each shared
			// file is listed once per argument.
			list.add(JadeAssetInfos.text((arg.endsWith("_1") ? arg.replace("_1", "") : arg) + ".txt"));
		}

		return list.toArray(new JadeAssetInfo[list.size()]);
	}

	/**
	 * 加载相应Item的Region
	 */
	public TextureRegion loadItemRegion(ObjectAlignMarbleItem item) {
		String name = item.assetName;
		if (name.endsWith("_1")) {
			name = name.replace("_1", "");
			Gdx.app.log("ObjectAlignMarbleAsset", "the new name is: " + name);
		}

		// The frame index is read from the unmodified assetName, because name was rewritten above;
		// for example "apple_1" looks up the frames at directory + "/apple.txt/apple" and takes
		// index 1.
		return getFrames(getDirectory() + "/" + name + ".txt/" + name)[item.assetName.endsWith("_1") ? 1 : 0];
	}

}
