package com.obmebex.lms.course.math.count.picture;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of math.count.picture: the picture of the word (argument 0; a spine with the bounding
 * boxes bb_1 ... of its items), the places of the items' numbers ("count", one per item, numbered
 * from a without gaps: the world counts them, so there are as many as argument 1 says), the check
 * mark and the three choices (a board each, with the top left corner of the number on it).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.count.picture";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("picture", "SPINE", "{0}.skel", "420c", "400c"),
                new JadeAssetInfo("count_a", "POSITION", "", "220", "250"),
                new JadeAssetInfo("count_b", "POSITION", "", "420", "250"),
                new JadeAssetInfo("count_c", "POSITION", "", "620", "250"),
                new JadeAssetInfo("count_d", "POSITION", "", "320", "450"),
                new JadeAssetInfo("count_e", "POSITION", "", "520", "450"),
                new JadeAssetInfo("check", "IMAGE", "", "1000c", "200c"),
                new JadeAssetInfo("board_a", "IMAGE", "static.txt/board", "1000c", "200c"),
                new JadeAssetInfo("board_b", "IMAGE", "static.txt/board", "1000c", "400c"),
                new JadeAssetInfo("board_c", "IMAGE", "static.txt/board", "1000c", "600c"),
                new JadeAssetInfo("select_a", "POSITION", "", "950", "150"),
                new JadeAssetInfo("select_b", "POSITION", "", "950", "350"),
                new JadeAssetInfo("select_c", "POSITION", "", "950", "550")
        };
    }
}
