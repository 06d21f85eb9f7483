/*
 * Lists the textures for a mail-sorting round, built from the game's arguments. For each name
 * after the first argument it asks for the picture and its icon image.
 */
package com.obmebex.lms.course.animal.find.post;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class AnimalFindPostAsset extends BaseEnglishAsset {

	public AnimalFindPostAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeAssetInfo[] getAssetInfos() {
		List<JadeAssetInfo> infos = new ArrayList<>();
		
		// Index 0 is skipped because the world reads it as the mailbox count; with a single
		// argument the list is empty.
		for (int i = 1; i < this.getGame().getArguments().length; i++) {
			String animal = this.getGame().getArguments()[i];
			infos.add(com.obmebex.gdx.jade.JadeAssetInfos.texture(animal + ".png"));
			infos.add(com.obmebex.gdx.jade.JadeAssetInfos.texture("icon_" + animal + ".png"));
		}
		
		return infos.toArray(new JadeAssetInfo[infos.size()]);
	}
}
