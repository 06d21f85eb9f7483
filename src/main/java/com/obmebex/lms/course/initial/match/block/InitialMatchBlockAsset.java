/*
 * Lists the textures to load for the block matching game: one PNG per game argument, named as the
 * argument with ".png" added, in argument order.
 */
package com.obmebex.lms.course.initial.match.block;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class InitialMatchBlockAsset extends BaseEnglishAsset {

    public InitialMatchBlockAsset(JadeGame<?, ?> game) {
        super(game);

    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> assetInfoList = new ArrayList<JadeAssetInfo>();
        String[] initials = getGame().getArguments();

        for (int i = 0; i < initials.length; i++) {
            assetInfoList.add(JadeAssetInfos.texture(initials[i] + ".png"));
        }

        // An empty argument array gives an empty result rather than null.
        return assetInfoList.toArray(new JadeAssetInfo[assetInfoList.size()]);
    }

}
