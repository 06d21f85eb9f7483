package com.obmebex.lms.course.animal.find.fishing;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by AnimalFindFishingGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "animal.find.fishing";

    public AssetInfo() {
        // The sky (pinned to the top edge) over the lake, whose water and waves sway; the boat
        // with Adam (three levels: -, sitting, pulling) and the line from the rod's tip
        // (hook_position_a) down to the hook at rest (hook_position_b); a pulled fish goes up
        // to hook_position_c. icon_a to icon_d (levels: -, empty, caught) count the answers.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg_sky", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("bg_water_back", "IMAGE", "", "600c", "500c"),
                new JadeAssetInfo("wave_a", "IMAGE", "", "300c", "280c"),
                new JadeAssetInfo("wave_b", "IMAGE", "", "900c", "280c"),
                new JadeAssetInfo("wave_c", "IMAGE", "", "300c", "760c"),
                new JadeAssetInfo("wave_d", "IMAGE", "", "900c", "760c"),

                new JadeAssetInfo("boat", "IMAGE", "", "600c", "200c"),
                new JadeAssetInfo("adam", "LIST", "static.txt/adam", "640c", "110c"),
                new JadeAssetInfo("line", "IMAGE", "", "760", "60"),
                new JadeAssetInfo("hook_position_a", "POSITION", "", "760", "60"),
                new JadeAssetInfo("hook_position_b", "POSITION", "", "760", "300"),
                new JadeAssetInfo("hook_position_c", "POSITION", "", "760", "120"),

                new JadeAssetInfo("bg_water_front", "IMAGE", "", "600c", "780c"),

                new JadeAssetInfo("icon_a", "LIST", "static.txt/icon", "60c", "60c"),
                new JadeAssetInfo("icon_b", "LIST", "static.txt/icon", "160c", "60c"),
                new JadeAssetInfo("icon_c", "LIST", "static.txt/icon", "260c", "60c"),
                new JadeAssetInfo("icon_d", "LIST", "static.txt/icon", "360c", "60c"),

                new JadeAssetInfo("spook", "SOUND", "spook.mp3"),
                new JadeAssetInfo("pull", "SOUND", "pull.mp3"),
                new JadeAssetInfo("board", "SOUND", "board.mp3"),
        };
    }
}
