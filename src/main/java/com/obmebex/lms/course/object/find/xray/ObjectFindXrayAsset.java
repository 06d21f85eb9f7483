/*
 * Builds this game's asset list, with one text asset per item info named after the item plus
 * ".txt", in item order. ObjectFindXrayWorld later reads the "item" and "gift" regions of these
 * same files.
 */
package com.obmebex.lms.course.object.find.xray;

import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindXrayAsset extends BaseEnglishAsset {

    public ObjectFindXrayAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> assetInfoList = new ArrayList<JadeAssetInfo>();

        JadeItemInfo[] itemInfos = getGame().getItem().getItemInfos();

        // An empty item list gives an empty array; duplicate names give duplicate entries.
        for (int i = 0; i < itemInfos.length; i++) {
            assetInfoList.add(JadeAssetInfos.text(itemInfos[i].Name + ".txt"));
        }
        return assetInfoList.toArray(new JadeAssetInfo[assetInfoList.size()]);
    }
}
