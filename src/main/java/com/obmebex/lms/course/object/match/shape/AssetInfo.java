package com.obmebex.lms.course.object.match.shape;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectMatchShapeGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.match.shape";

    public AssetInfo() {
        // display_<row><column> and select_<row><column> (NUM_ROUNDS rows of NUM_PUZZLES) are
        // the shapes shown and the pieces dragged onto them, from the level's atlas (argument 0).
        // A display has three levels: its outline, the picture its piece takes, and matched. The
        // star skeleton has the skin "silver_star" and "explode".
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),
                new JadeAssetInfo("display_aa", "LIST", "{0}.txt/display_aa", "300c", "220c"),
                new JadeAssetInfo("display_ab", "LIST", "{0}.txt/display_ab", "600c", "220c"),
                new JadeAssetInfo("display_ac", "LIST", "{0}.txt/display_ac", "900c", "220c"),
                new JadeAssetInfo("display_ba", "LIST", "{0}.txt/display_ba", "300c", "220c"),
                new JadeAssetInfo("display_bb", "LIST", "{0}.txt/display_bb", "600c", "220c"),
                new JadeAssetInfo("display_bc", "LIST", "{0}.txt/display_bc", "900c", "220c"),
                new JadeAssetInfo("select_aa", "IMAGE", "{0}.txt/select_aa", "300c", "600c"),
                new JadeAssetInfo("select_ab", "IMAGE", "{0}.txt/select_ab", "600c", "600c"),
                new JadeAssetInfo("select_ac", "IMAGE", "{0}.txt/select_ac", "900c", "600c"),
                new JadeAssetInfo("select_ba", "IMAGE", "{0}.txt/select_ba", "300c", "600c"),
                new JadeAssetInfo("select_bb", "IMAGE", "{0}.txt/select_bb", "600c", "600c"),
                new JadeAssetInfo("select_bc", "IMAGE", "{0}.txt/select_bc", "900c", "600c"),
                new JadeAssetInfo("star", "SPINE", "[spine]/star"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
