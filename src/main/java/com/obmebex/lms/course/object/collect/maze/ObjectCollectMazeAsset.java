/*
 * Lists one texture to load for each game argument, named by appending .png to the argument; with
 * no arguments the array is empty.
 */
package com.obmebex.lms.course.object.collect.maze;

import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class ObjectCollectMazeAsset extends BaseEnglishAsset {
    public ObjectCollectMazeAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> infos = new ArrayList<JadeAssetInfo>();

        // Order follows the arguments, so the first item's texture comes first.
        for (int i = 0; i < getGame().getArguments().length; i++) {
            infos.add(JadeAssetInfos.texture(getGame().getArguments()[i] + ".png"));
        }

        return infos.toArray(new JadeAssetInfo[infos.size()]);
    }
}
