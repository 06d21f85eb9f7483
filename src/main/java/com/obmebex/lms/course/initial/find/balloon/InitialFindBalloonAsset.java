/*
 * Builds the activity's asset list from the base class's entries plus one voice-audio entry for
 * each game argument, so every word passed in has its spoken clip loaded.
 */
package com.obmebex.lms.course.initial.find.balloon;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;
import com.obmebex.lms.course.CourseAssetInfos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InitialFindBalloonAsset extends BaseEnglishAsset {

    public InitialFindBalloonAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> assetInfos = new ArrayList<JadeAssetInfo>();

        assetInfos.addAll(Arrays.asList(super.getAssetInfos()));
        // Entries are added in argument order; with no arguments, only the base entries are
        // returned.
        for (int i = 0; i < getGame().getArguments().length; i++) {
            assetInfos.add(CourseAssetInfos.createVoiceAudio(getGame().getArguments()[i]));
        }

        return assetInfos.toArray(new JadeAssetInfo[assetInfos.size()]);
    }

}
