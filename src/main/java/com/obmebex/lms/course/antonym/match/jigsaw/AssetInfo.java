package com.obmebex.lms.course.antonym.match.jigsaw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by AntonymMatchJigsawGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "antonym.match.jigsaw";

    public AssetInfo() {
        // Four rows (NUM_PUZZLES): left_<i> is the fixed piece of word argument 2i and right_<i>
        // the gap next to it where select_<i>, the piece of its opposite (argument 2i + 1), fits.
        // The loose pieces wait on the right in another order than their rows.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("left_a", "IMAGE", "{0}.png", "200", "70"),
                new JadeAssetInfo("left_b", "IMAGE", "{2}.png", "200", "250"),
                new JadeAssetInfo("left_c", "IMAGE", "{4}.png", "200", "430"),
                new JadeAssetInfo("left_d", "IMAGE", "{6}.png", "200", "610"),
                new JadeAssetInfo("right_a", "IMAGE", "static.txt/gap", "330", "70"),
                new JadeAssetInfo("right_b", "IMAGE", "static.txt/gap", "330", "250"),
                new JadeAssetInfo("right_c", "IMAGE", "static.txt/gap", "330", "430"),
                new JadeAssetInfo("right_d", "IMAGE", "static.txt/gap", "330", "610"),
                new JadeAssetInfo("select_a", "IMAGE", "{1}.png", "850", "430"),
                new JadeAssetInfo("select_b", "IMAGE", "{3}.png", "850", "70"),
                new JadeAssetInfo("select_c", "IMAGE", "{5}.png", "850", "610"),
                new JadeAssetInfo("select_d", "IMAGE", "{7}.png", "850", "250"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
