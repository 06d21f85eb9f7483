/*
 * Builds the click-jump asset list from the base game's entries plus one IMAGE entry per game
 * argument, named after the argument and loaded from that name with .png appended.
 */
package com.obmebex.lms.course.family.click.jump;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.family.base.FamilyGameBaseAsset;

import java.util.ArrayList;
import java.util.List;

public class FamilyClickJumpAsset extends FamilyGameBaseAsset {

    public FamilyClickJumpAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> sound = new ArrayList<JadeAssetInfo>();
        for (String audio : getGame().getArguments()) {
            sound.add(new JadeAssetInfo(audio, "IMAGE", audio + ".png", "", ""));
        }

        return merge(super.getAssetInfos(),
                sound.toArray(new JadeAssetInfo[0]));
    }

}
