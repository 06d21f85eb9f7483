/*
 * Describes the bird game's items as one JadeItemInfo per game argument, in argument order. The
 * array length equals the argument count and is empty when there are no arguments.
 */
package com.obmebex.lms.course.object.collect.bird;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * 物品搜集游戏物品管理器
 */
public class ObjectCollectBirdItem extends JadeItem {

    public ObjectCollectBirdItem(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeItemInfo[] getItemInfos() {
        JadeItemInfo[] jadeItemInfos = new JadeItemInfo[getGame().getArguments().length];
        for (int i = 0; i < jadeItemInfos.length; i++) {
            jadeItemInfos[i] = new JadeItemInfo(getGame().getArguments()[i]);
        }
        return jadeItemInfos;
    }
}
