/*
 * Builds the texture list for a counting round and appends it to the base class's assets. It adds
 * one "select_" image per choice value, with 1 mapped to 'a', and one "count_" image per item,
 * with 0 mapped to 'a'.
 */
package com.obmebex.lms.course.math.count.picture;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源配置文件
 *
 */
public class MathCountPictureAsset extends BaseEnglishAsset {
    
    public MathCountPictureAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * 附加的图片资源
     */
    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> assets = new ArrayList<JadeAssetInfo>();
        // This relies on the game's choices already being set. A choice of 3 loads "select_c.png".
        for (int e : ((MathCountPictureGame) getGame()).getChoices()) {
            assets.add(com.obmebex.gdx.jade.JadeAssetInfos.texture("select_" + (char) (e + 'a' - 1) + ".png"));
        }
        int n = ((MathCountPictureGame) getGame()).getItemCount();
        // getItemCount returns -1 when its argument does not parse, and then no count images are
        // requested.
        if (n != -1) {
            for (int i = 0; i < n; i ++) {
                assets.add(com.obmebex.gdx.jade.JadeAssetInfos.texture("count_" + (char) (i + 'a') + ".png"));
            }
        }
        return merge(super.getAssetInfos(), assets.toArray(new JadeAssetInfo[assets.size()]));
    }
}
