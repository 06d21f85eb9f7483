package com.obmebex.lms.course.object.collect.basket;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectCollectBasketGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.collect.basket";

    public AssetInfo() {
        // The words (their pictures <word>.png in the game folder) fall from the top; the sheep
        // (yangyang, slots item1 to item10 in its basket, "box" parting the slots drawn behind
        // a falling item from those drawn over it) is dragged left and right to catch them.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("yangyang", "SPINE", "", "600c", "600c"),
                new JadeAssetInfo("progress_position", "POSITION", "", "400", "20"),
                new JadeAssetInfo("progress_container", "IMAGE", "", "", ""),
                new JadeAssetInfo("progress_bar", "IMAGE", "", "", ""),
                new JadeAssetInfo("progress_indicator", "IMAGE", "", "", ""),

                new JadeAssetInfo("drop_2", "SOUND", "drop_2.mp3"),
                new JadeAssetInfo("catch_1", "SOUND", "catch_1.mp3"),
                new JadeAssetInfo("giggle_1", "SOUND", "giggle_1.mp3"),
                new JadeAssetInfo("move_1", "SOUND", "move_1.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
