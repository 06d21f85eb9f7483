/*
 * Lists the assets the flashlight guessing course loads: one "select_" image per item info and one
 * text file per game argument.
 */
package com.obmebex.lms.course.object.guess.flashlight;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishAsset;
import com.obmebex.lms.course.CourseAssetInfos;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessFlashlightAsset extends BaseEnglishAsset {

    public ObjectGuessFlashlightAsset(JadeGame<?, ?> jadeGame) {
        super(jadeGame);
    }

    /**
     * Argument names become file names as they stand, e.g. argument cat gives cat.txt; the world
     * later reads that file's "picture" atlas region.
     */
    @Override
    public JadeAssetInfo[] getAssetInfos() {

        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();
        JadeItemInfo[] jadeItems = getGame().getItem().getItemInfos();
        // 选项
        for (int i = 0; i < jadeItems.length; i++) {
            list.add(CourseAssetInfos.createImageAsset(jadeItems[i], "select_"));
        }
        // 每个答案的图集
        for (int i = 0; i < getGame().getArguments().length; i++) {
            list.add(JadeAssetInfos.text(getGame().getArguments()[i] + ".txt"));
        }


        return list.toArray(new JadeAssetInfo[list.size()]);
    }
}
