package com.obmebex.lms.course.object.memory.robot;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectMemoryRobotGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.memory.robot";

    public AssetInfo() {
        // card_a to card_f are the places of the six cards; the pictures of card_a to card_c
        // (the words, arguments 0 to 2) are the faces of the pairs, card_back their back.
        // light_a to light_c (NUM_ANSWERS) light up at level 2, one per pair found. The robot
        // skeleton holds "level_2" to "level_4".
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),
                new JadeAssetInfo("curtain", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("card_back", "IMAGE", ""),
                new JadeAssetInfo("card_a", "IMAGE", "{0}.png", "150c", "280c"),
                new JadeAssetInfo("card_b", "IMAGE", "{1}.png", "350c", "280c"),
                new JadeAssetInfo("card_c", "IMAGE", "{2}.png", "550c", "280c"),
                new JadeAssetInfo("card_d", "IMAGE", "{0}.png", "150c", "560c"),
                new JadeAssetInfo("card_e", "IMAGE", "{1}.png", "350c", "560c"),
                new JadeAssetInfo("card_f", "IMAGE", "{2}.png", "550c", "560c"),

                new JadeAssetInfo("light_a", "LIST", "static.txt/light", "850c", "100c"),
                new JadeAssetInfo("light_b", "LIST", "static.txt/light", "950c", "100c"),
                new JadeAssetInfo("light_c", "LIST", "static.txt/light", "1050c", "100c"),
                new JadeAssetInfo("robot", "SPINE", "", "950c", "480c"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
