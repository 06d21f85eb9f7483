/*
 * Builds the basket game's texture list with one PNG per game argument, named by appending ".png"
 * and kept in argument order, and takes its asset directory from the base path builder called with
 * true.
 */
package com.obmebex.lms.course.object.collect.basket;

import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品搜集游戏资源管理器
 */
public class ObjectCollectBasketAsset extends BaseEnglishAsset {

    public ObjectCollectBasketAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();

        // An empty argument array gives an empty texture list.
        for (int i = 0; i < getGame().getArguments().length; i++) {
            list.add(JadeAssetInfos.texture(getGame().getArguments()[i] + ".png"));
        }

        return list.toArray(new JadeAssetInfo[list.size()]);
    }

    @Override
    public String getDirectory() {
        return buildPath(true);
    }
}
