package com.obmebex.lms.course.initial.find.balloon;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by InitialFindBalloonGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "initial.find.balloon";

    public AssetInfo() {
        // Balloons rise from the bottom edge with a word's picture at balloon_item_offset (a raw
        // offset from the balloon's corner) and hang from tie_position when answered; their
        // colours are regions only, picked at random by name.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("rabbit", "SPINE", "", "600c", "600c"),
                new JadeAssetInfo("pot", "IMAGE", "", "1000c", "700c"),
                new JadeAssetInfo("flower", "ANIMATION", "static.txt/flower", "1000c", "580c"),
                new JadeAssetInfo("tie_position", "POSITION", "", "600", "470"),
                new JadeAssetInfo("balloon_item_offset", "POSITION", "", "!25", "!30"),

                new JadeAssetInfo("balloon_blue", "IMAGE", ""),
                new JadeAssetInfo("balloon_orange", "IMAGE", ""),
                new JadeAssetInfo("balloon_purple", "IMAGE", ""),
                new JadeAssetInfo("balloon_red", "IMAGE", ""),
                new JadeAssetInfo("balloon_rose", "IMAGE", ""),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
                new JadeAssetInfo("i_a_1", "MUSIC", "", "", ""),
                new JadeAssetInfo("i_a_2", "MUSIC", "", "", ""),
        };
    }
}
