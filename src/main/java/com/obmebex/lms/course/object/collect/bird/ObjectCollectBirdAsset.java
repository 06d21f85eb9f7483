/*
 * Asset manager for the bird collecting game; it adds nothing to the base English asset beyond its
 * constructor.
 */
package com.obmebex.lms.course.object.collect.bird;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

/**
 * 物品搜集游戏资源管理器
 */
public class ObjectCollectBirdAsset extends BaseEnglishAsset {

    public ObjectCollectBirdAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
