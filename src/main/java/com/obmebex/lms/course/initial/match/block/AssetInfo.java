package com.obmebex.lms.course.initial.match.block;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by InitialMatchBlockGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "initial.match.block";

    public AssetInfo() {
        // The world reads shadow_a to shadow_f and select_a to select_f by index (NUM_ITEMS, six):
        // shadows a to c take the first initial (argument 0), d to f the second (argument 1);
        // select i shows the picture of word argument i + 2 and is drawn on a "block".
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("shadow_a", "IMAGE", "static.txt/shadow", "170c", "250c"),
                new JadeAssetInfo("shadow_b", "IMAGE", "static.txt/shadow", "320c", "250c"),
                new JadeAssetInfo("shadow_c", "IMAGE", "static.txt/shadow", "470c", "250c"),
                new JadeAssetInfo("shadow_d", "IMAGE", "static.txt/shadow", "730c", "250c"),
                new JadeAssetInfo("shadow_e", "IMAGE", "static.txt/shadow", "880c", "250c"),
                new JadeAssetInfo("shadow_f", "IMAGE", "static.txt/shadow", "1030c", "250c"),

                new JadeAssetInfo("select_a", "IMAGE", "{2}.png", "125c", "620c"),
                new JadeAssetInfo("select_b", "IMAGE", "{3}.png", "315c", "620c"),
                new JadeAssetInfo("select_c", "IMAGE", "{4}.png", "505c", "620c"),
                new JadeAssetInfo("select_d", "IMAGE", "{5}.png", "695c", "620c"),
                new JadeAssetInfo("select_e", "IMAGE", "{6}.png", "885c", "620c"),
                new JadeAssetInfo("select_f", "IMAGE", "{7}.png", "1075c", "620c"),

                new JadeAssetInfo("block", "IMAGE", ""),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
