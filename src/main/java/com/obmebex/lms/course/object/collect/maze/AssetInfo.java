package com.obmebex.lms.course.object.collect.maze;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectCollectMazeGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.collect.maze";

    public AssetInfo() {
        // The world builds these entities with argument 0 set to the maze type (maze_a to maze_d,
        // picked at random): {0}.png is the maze, whose coloured pixels are walls. The words
        // (up to thirteen, their pictures <word>.png) lie at item_a to item_m; the sheep
        // (yangyang) collects them and ends at the bubble holding the star.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("maze", "IMAGE", "{0}.png", "0", "0"),
                new JadeAssetInfo("item_a", "POSITION", "", "150c", "150c"),
                new JadeAssetInfo("item_b", "POSITION", "", "450c", "120c"),
                new JadeAssetInfo("item_c", "POSITION", "", "750c", "150c"),
                new JadeAssetInfo("item_d", "POSITION", "", "1050c", "150c"),
                new JadeAssetInfo("item_e", "POSITION", "", "150c", "400c"),
                new JadeAssetInfo("item_f", "POSITION", "", "400c", "400c"),
                new JadeAssetInfo("item_g", "POSITION", "", "650c", "400c"),
                new JadeAssetInfo("item_h", "POSITION", "", "900c", "400c"),
                new JadeAssetInfo("item_i", "POSITION", "", "1080c", "420c"),
                new JadeAssetInfo("item_j", "POSITION", "", "150c", "650c"),
                new JadeAssetInfo("item_k", "POSITION", "", "450c", "650c"),
                new JadeAssetInfo("item_l", "POSITION", "", "750c", "650c"),
                new JadeAssetInfo("item_m", "POSITION", "", "950c", "650c"),
                new JadeAssetInfo("bubble", "IMAGE", "", "1100c", "700c"),
                new JadeAssetInfo("star", "IMAGE", "", "1100c", "700c"),
                new JadeAssetInfo("yangyang", "SPINE", "", "80c", "80c"),

                new JadeAssetInfo("burst", "SOUND", "burst.mp3"),
                new JadeAssetInfo("appear_2", "SOUND", "appear_2.mp3"),
                new JadeAssetInfo("ding_1", "SOUND", "ding_1.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
