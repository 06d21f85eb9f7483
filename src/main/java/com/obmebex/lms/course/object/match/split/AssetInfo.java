package com.obmebex.lms.course.object.match.split;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectMatchSplitGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.match.split";

    public AssetInfo() {
        // The screen is split in two panels, one per word (arguments 0 and 1): bg, fg, border
        // and glass light of each side. select_a to select_f (NUM_ITEMS) are the pieces to drop
        // on their side's panel, the first half for the left word; display_a to display_f show
        // each piece in its place once matched. The glass lights hold "animation"; the star has
        // the skin "silver_star" and "shine".
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg_left", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("bg_right", "IMAGE", "", "600", "0"),
                new JadeAssetInfo("fg_left", "IMAGE", "{0}.txt/fg", "300c", "200c"),
                new JadeAssetInfo("fg_right", "IMAGE", "{1}.txt/fg", "900c", "200c"),
                new JadeAssetInfo("border_left", "IMAGE", "", "580", "0"),
                new JadeAssetInfo("border_right", "IMAGE", "", "600", "0"),
                new JadeAssetInfo("glass_light_left", "SPINE", "", "300c", "200c"),
                new JadeAssetInfo("glass_light_right", "SPINE", "", "900c", "200c"),
                new JadeAssetInfo("display_a", "IMAGE", "{0}.txt/display_a", "150c", "400c"),
                new JadeAssetInfo("display_b", "IMAGE", "{0}.txt/display_b", "300c", "400c"),
                new JadeAssetInfo("display_c", "IMAGE", "{0}.txt/display_c", "450c", "400c"),
                new JadeAssetInfo("display_d", "IMAGE", "{1}.txt/display_d", "750c", "400c"),
                new JadeAssetInfo("display_e", "IMAGE", "{1}.txt/display_e", "900c", "400c"),
                new JadeAssetInfo("display_f", "IMAGE", "{1}.txt/display_f", "1050c", "400c"),
                new JadeAssetInfo("select_a", "IMAGE", "{0}.txt/select_a", "100c", "680c"),
                new JadeAssetInfo("select_b", "IMAGE", "{0}.txt/select_b", "300c", "680c"),
                new JadeAssetInfo("select_c", "IMAGE", "{0}.txt/select_c", "500c", "680c"),
                new JadeAssetInfo("select_d", "IMAGE", "{1}.txt/select_d", "700c", "680c"),
                new JadeAssetInfo("select_e", "IMAGE", "{1}.txt/select_e", "900c", "680c"),
                new JadeAssetInfo("select_f", "IMAGE", "{1}.txt/select_f", "1100c", "680c"),
                new JadeAssetInfo("star", "SPINE", "[spine]/star", "600c", "400c"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
