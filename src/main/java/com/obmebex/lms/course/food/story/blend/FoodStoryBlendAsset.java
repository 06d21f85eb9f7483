/*
 * Builds the blend game's asset list: an image with the choice_ prefix for each item except
 * fruit_a and fruit_b, plus voice clips named by the first two game arguments. These are merged
 * with the base asset infos.
 */
package com.obmebex.lms.course.food.story.blend;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishAsset;
import com.obmebex.lms.course.CourseAssetInfos;

import java.util.ArrayList;
import java.util.List;

public class FoodStoryBlendAsset extends BaseEnglishAsset {

    public FoodStoryBlendAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> list = new ArrayList<>();

        JadeItemInfo[] items = getGame().getItem().getItemInfos();
        for (int i = 0; i < items.length; i++) {
            // The two fruit items get no choice_ image entry.
            if (!items[i].Name.equals("fruit_a") && !items[i].Name.equals("fruit_b")) {
                list.add(CourseAssetInfos.createImageAsset(items[i], "choice_"));
            }
        }

        // Both game arguments are read by index, so the game needs at least two.
        list.add(CourseAssetInfos.createVoiceAudio(getGame().getArguments()[0]));
        list.add(CourseAssetInfos.createVoiceAudio(getGame().getArguments()[1]));
        return merge(super.getAssetInfos(), list.toArray(new JadeAssetInfo[list.size()]));
    }
}
