/*
 * Declares the textures the gear-matching round loads: one PNG per game argument, named after that
 * argument.
 */
package com.obmebex.lms.course.object.match.gear;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class ObjectMatchGearAsset extends BaseEnglishAsset {

    public ObjectMatchGearAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        // For arguments {"apple", "ball"} this yields apple.png and ball.png, and no arguments
        // gives an empty array; the world reads arguments 0 to 3, so at least four are expected.
        List<JadeAssetInfo> assets = new ArrayList<JadeAssetInfo>();
        for (int i = 0; i < getGame().getArguments().length; i++) {
            assets.add(JadeAssetInfos.texture(getGame().getArguments()[i] + ".png"));
        }
        return assets.toArray(new JadeAssetInfo[assets.size()]);
    }

}
