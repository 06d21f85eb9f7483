/*
 * Extends the base family asset list with one text asset per game argument, so that each chosen
 * item's atlas loads alongside the shared assets.
 */
package com.obmebex.lms.course.family.select.shoot;

import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.family.base.FamilyGameBaseAsset;

import java.util.ArrayList;
import java.util.List;

public class FamilySelectShootAsset extends FamilyGameBaseAsset {

    public FamilySelectShootAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        // 每个道具一个图集
        List<JadeAssetInfo> itemNameSoundItems = new ArrayList<JadeAssetInfo>();
        // Each argument names an item, and the container later reads that item's "item" and
        // "shadow" regions from the matching .txt atlas.
        for (String itemName : getGame().getArguments()) {
            itemNameSoundItems.add(JadeAssetInfos.text(itemName + ".txt"));
        }

        return merge(super.getAssetInfos(), itemNameSoundItems.toArray(new JadeAssetInfo[0]));
    }

}
