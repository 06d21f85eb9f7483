/*
 * Lists what the fishing course loads: voices for the target word, numbered voices, feedback
 * sounds, and one Spine JSON per selected fish item.
 */
package com.obmebex.lms.course.animal.find.fishing;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;
import com.obmebex.lms.course.CourseAssetInfos;

import java.util.ArrayList;
import java.util.List;

public class AnimalFindFishingAsset extends BaseEnglishAsset {

    public AnimalFindFishingAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> assets = new ArrayList<JadeAssetInfo>();

        // 通用音频
        assets.addAll(CourseAssetInfos.createVoiceAssets(getGame().getArguments()[0]));
        // 数字音频数据
        assets.addAll(CourseAssetInfos.createNumberedVoiceAudio(4));
        // 反馈音效
        assets.addAll(CourseAssetInfos.createFeedbackAudio());

        // Spine 动画
        assets.addAll(CourseAssetInfos.createSpineAssets(getGame().getItem().getItemInfos(), "spine_", CourseAssetInfos.jsonExtension));

        return assets.toArray(new JadeAssetInfo[assets.size()]);
    }

}
