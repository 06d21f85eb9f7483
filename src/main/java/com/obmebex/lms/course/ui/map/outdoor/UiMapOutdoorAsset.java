/*
 * Lists the outdoor map's assets: everything the base English asset declares, plus the family game
 * button image and its locked variant.
 */
package com.obmebex.lms.course.ui.map.outdoor;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class UiMapOutdoorAsset extends BaseEnglishAsset {

    public UiMapOutdoorAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> temp = new ArrayList<>();
        temp.add(new JadeAssetInfo("family_game_button", "IMAGE", "family_game_button.png", "1000c", "714c"));
        temp.add(new JadeAssetInfo("family_game_button_lock", "IMAGE", "family_game_button_lock.png", "1000c",
                "714c"));
        return merge(super.getAssetInfos(), temp.toArray(new JadeAssetInfo[0]));
    }
}
