/*
 * Adds two images to the base asset list for each game argument, the item and its shadow, so which
 * pictures load depends on the arguments the game starts with.
 */
package com.obmebex.lms.course.family.click.drop;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.family.base.FamilyGameBaseAsset;

import java.util.ArrayList;
import java.util.List;

public class FamilyClickDropAsset extends FamilyGameBaseAsset {

	public FamilyClickDropAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> result = new ArrayList<JadeAssetInfo>();
        String[] items = getGame().getArguments();
        // For an argument "apple" this adds apple_item from apple.txt/item and apple_shadow from
        // apple.txt/shadow; an empty argument array adds nothing.
        for(String item : items) {
            result.add(new JadeAssetInfo(item + "_item", "IMAGE", item + ".txt/item", "", ""));
            result.add(new JadeAssetInfo(item + "_shadow", "IMAGE", item + ".txt/shadow", "", ""));
        }
        return merge(super.getAssetInfos(), result.toArray(new JadeAssetInfo[0]));
    }
}
