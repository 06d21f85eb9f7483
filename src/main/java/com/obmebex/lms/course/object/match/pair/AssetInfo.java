package com.obmebex.lms.course.object.match.pair;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectMatchPairGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.match.pair";

    public AssetInfo() {
        // item_a_a/item_a_b to item_f_a/item_f_b are the two halves of the six pairs
        // (NUM_PAIRS); completed_a to completed_f show each pair made whole, which then flies to
        // the board. The world adds the design area's offset to the board itself, hence "!".
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),
                new JadeAssetInfo("board", "IMAGE", "", "!840", "!100"),
                new JadeAssetInfo("completed_a", "IMAGE", "", "880", "150"),
                new JadeAssetInfo("completed_b", "IMAGE", "", "1000", "150"),
                new JadeAssetInfo("completed_c", "IMAGE", "", "880", "300"),
                new JadeAssetInfo("completed_d", "IMAGE", "", "1000", "300"),
                new JadeAssetInfo("completed_e", "IMAGE", "", "880", "450"),
                new JadeAssetInfo("completed_f", "IMAGE", "", "1000", "450"),

                new JadeAssetInfo("item_a_a", "IMAGE", "", "60", "100"),
                new JadeAssetInfo("item_a_b", "IMAGE", "", "250", "100"),
                new JadeAssetInfo("item_b_a", "IMAGE", "", "440", "100"),
                new JadeAssetInfo("item_b_b", "IMAGE", "", "630", "100"),
                new JadeAssetInfo("item_c_a", "IMAGE", "", "60", "320"),
                new JadeAssetInfo("item_c_b", "IMAGE", "", "250", "320"),
                new JadeAssetInfo("item_d_a", "IMAGE", "", "440", "320"),
                new JadeAssetInfo("item_d_b", "IMAGE", "", "630", "320"),
                new JadeAssetInfo("item_e_a", "IMAGE", "", "60", "540"),
                new JadeAssetInfo("item_e_b", "IMAGE", "", "250", "540"),
                new JadeAssetInfo("item_f_a", "IMAGE", "", "440", "540"),
                new JadeAssetInfo("item_f_b", "IMAGE", "", "630", "540"),

                new JadeAssetInfo("i_a_1", "MUSIC", "", "", ""),
        };
    }
}
