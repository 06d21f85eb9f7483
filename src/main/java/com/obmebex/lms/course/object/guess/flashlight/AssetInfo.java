package com.obmebex.lms.course.object.guess.flashlight;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectGuessFlashlightGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.guess.flashlight";

    public AssetInfo() {
        // board_a to board_c and pos_select_a to pos_select_c (NUM_CHOICES, three) are the
        // boards and the centres of the choices on them. The hidden picture of the answer is put
        // at pos_picture; dragging flashlight_a (flashlight_b is its look while held) shows the
        // part of it under the light.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),
                new JadeAssetInfo("blackboard", "IMAGE", "", "100", "80"),
                new JadeAssetInfo("pos_picture", "POSITION", "", "250", "180"),
                new JadeAssetInfo("light", "IMAGE", "", "600c", "400c"),
                new JadeAssetInfo("flashlight_a", "IMAGE", "", "150c", "680c"),
                new JadeAssetInfo("flashlight_b", "IMAGE", "", "150c", "680c"),
                new JadeAssetInfo("check", "IMAGE", "", "0", "0"),

                new JadeAssetInfo("board_a", "IMAGE", "", "1000c", "200c"),
                new JadeAssetInfo("board_b", "IMAGE", "", "1000c", "400c"),
                new JadeAssetInfo("board_c", "IMAGE", "", "1000c", "600c"),
                new JadeAssetInfo("pos_select_a", "POSITION", "", "1000", "200"),
                new JadeAssetInfo("pos_select_b", "POSITION", "", "1000", "400"),
                new JadeAssetInfo("pos_select_c", "POSITION", "", "1000", "600"),

                new JadeAssetInfo("i_a_1", "MUSIC", "", "", ""),
                new JadeAssetInfo("i_a_2", "MUSIC", "", "", ""),
        };
    }
}
