package com.obmebex.lms.course.initial.match.split;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by InitialMatchSplitGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "initial.match.split";

    public AssetInfo() {
        // The board stands in the middle; the strips left and right of it are the two letters'
        // drop zones, each with a shelf per round (shelf_left_a to _c, shelf_right_a to _c) and
        // its letter label at letter_left / letter_right. Each round's two pieces start centred
        // on select_a and select_b over the board.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("board", "IMAGE", "", "600c", "400c"),
                new JadeAssetInfo("shelf_left_a", "IMAGE", "static.txt/shelf", "200c", "300c"),
                new JadeAssetInfo("shelf_left_b", "IMAGE", "static.txt/shelf", "200c", "500c"),
                new JadeAssetInfo("shelf_left_c", "IMAGE", "static.txt/shelf", "200c", "700c"),
                new JadeAssetInfo("shelf_right_a", "IMAGE", "static.txt/shelf", "1000c", "300c"),
                new JadeAssetInfo("shelf_right_b", "IMAGE", "static.txt/shelf", "1000c", "500c"),
                new JadeAssetInfo("shelf_right_c", "IMAGE", "static.txt/shelf", "1000c", "700c"),
                new JadeAssetInfo("letter_left", "POSITION", "", "130", "40"),
                new JadeAssetInfo("letter_right", "POSITION", "", "930", "40"),
                new JadeAssetInfo("select_a", "POSITION", "", "600", "250"),
                new JadeAssetInfo("select_b", "POSITION", "", "600", "550"),

                new JadeAssetInfo("star", "SPINE", "[spine]/star"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
