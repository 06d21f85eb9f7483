package com.obmebex.lms.course.food.collect.caterpillar;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the caterpillar run: the three rows (a to c, top to bottom) the animal moves
 * between, the animal, the hatch and the finish dash, the food it eats (a skin a word), the
 * progress bar's place and art, and the scrolling road.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "food.collect.caterpillar";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg_road", "IMAGE", "static.txt/bg_road", "", ""),
                new JadeAssetInfo("row_a", "POSITION", "", "0", "250c"),
                new JadeAssetInfo("row_b", "POSITION", "", "0", "430c"),
                new JadeAssetInfo("row_c", "POSITION", "", "0", "610c"),
                new JadeAssetInfo("animal", "SPINE", "animal.skel", "150", "340"),
                new JadeAssetInfo("hatch", "SPINE", "hatch.skel", "900", "340"),
                new JadeAssetInfo("dash", "IMAGE", "static.txt/dash", "1000", "300"),
                new JadeAssetInfo("food", "SPINE", "food.skel", "300", "340"),
                new JadeAssetInfo("progress_position", "POSITION", "", "440", "30"),
                new JadeAssetInfo("progress_container", "IMAGE", "static.txt/progress_container", "", ""),
                new JadeAssetInfo("progress_bar", "IMAGE", "static.txt/progress_bar", "", ""),
                new JadeAssetInfo("progress_indicator", "IMAGE", "static.txt/progress_indicator", "", ""),
        };
    }
}
