/*
 * Declares the assets for the letter-finding frog game: a single text asset named after the game's
 * second argument.
 */
package com.obmebex.lms.course.letter.find.frog;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class LetterFindFrogAsset extends BaseEnglishAsset {

	public LetterFindFrogAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeAssetInfo[] getAssetInfos() {
		List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();
		// Argument index 1 is the target word, so the word "cat" requests "cat.json".
		list.add(JadeAssetInfos.text(getGame().getArguments()[1] + ".json"));
		return list.toArray(new JadeAssetInfo[list.size()]);
	}
}
