package com.obmebex.lms.course.initial.match.jigsaw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by InitialMatchJigsawGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "initial.match.jigsaw";

    public AssetInfo() {
        // Piece i is the "select" region and its slot the "letter" region of the atlas of word
        // argument 3 + i (the asset loads "<word>.txt" for arguments 3 to 5). The world reads
        // select_a to select_c and letter_a to letter_c by index and deals the pieces' places out
        // at random; the slots stay in a column on the right.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("select_a", "IMAGE", "{3}.txt/select", "350c", "200c"),
                new JadeAssetInfo("select_b", "IMAGE", "{4}.txt/select", "350c", "400c"),
                new JadeAssetInfo("select_c", "IMAGE", "{5}.txt/select", "350c", "600c"),
                new JadeAssetInfo("letter_a", "IMAGE", "{3}.txt/letter", "850c", "200c"),
                new JadeAssetInfo("letter_b", "IMAGE", "{4}.txt/letter", "850c", "400c"),
                new JadeAssetInfo("letter_c", "IMAGE", "{5}.txt/letter", "850c", "600c"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
