/*
 * Builds the asset list for the shelf game from its launch arguments: each argument becomes one
 * text asset named after it with ".txt" added, in argument order, so two arguments give two
 * entries and none gives an empty array.
 */
package com.obmebex.lms.course.object.patch.shelf;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class ObjectPatchShelfAsset extends BaseEnglishAsset {

    public ObjectPatchShelfAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> temp = new ArrayList<>();
        for (int i = 0; i < getGame().getArguments().length; i++) {
            temp.add(JadeAssetInfos.text(getGame().getArguments()[i] + ".txt"));
        }
        return temp.toArray(new JadeAssetInfo[temp.size()]);
    }

}
