package com.obmebex.lms.course.object.match.gear;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectMatchGearGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.match.gear";

    public AssetInfo() {
        // item_a to item_d (NUM_ANSWERS) show the pictures of the items (arguments 0 to 3) on
        // small gears; gear_big_a to gear_big_f (NUM_GEARS) are the big gears, four of which get
        // a speaker saying an item. A small gear is yellow (even big gear) or blue (odd), idle or
        // dragged. The machine skeleton "gear" and the speaker hold "animation".
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),
                new JadeAssetInfo("gear", "SPINE", "", "750c", "400c"),
                new JadeAssetInfo("speaker", "SPINE", ""),
                new JadeAssetInfo("gear_yellow", "IMAGE", ""),
                new JadeAssetInfo("gear_blue", "IMAGE", ""),
                new JadeAssetInfo("gear_yellow_idle", "IMAGE", ""),
                new JadeAssetInfo("gear_yellow_drag", "IMAGE", ""),
                new JadeAssetInfo("gear_blue_idle", "IMAGE", ""),
                new JadeAssetInfo("gear_blue_drag", "IMAGE", ""),

                new JadeAssetInfo("gear_big_a", "POSITION", "", "500", "250"),
                new JadeAssetInfo("gear_big_b", "POSITION", "", "750", "250"),
                new JadeAssetInfo("gear_big_c", "POSITION", "", "1000", "250"),
                new JadeAssetInfo("gear_big_d", "POSITION", "", "500", "550"),
                new JadeAssetInfo("gear_big_e", "POSITION", "", "750", "550"),
                new JadeAssetInfo("gear_big_f", "POSITION", "", "1000", "550"),

                new JadeAssetInfo("item_a", "IMAGE", "{0}.png", "60", "180"),
                new JadeAssetInfo("item_b", "IMAGE", "{1}.png", "60", "330"),
                new JadeAssetInfo("item_c", "IMAGE", "{2}.png", "60", "480"),
                new JadeAssetInfo("item_d", "IMAGE", "{3}.png", "60", "630"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
