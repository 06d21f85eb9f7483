package com.obmebex.lms.course.object.puzzle.order;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectPuzzleOrderGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.puzzle.order";

    public AssetInfo() {
        // Argument 0 is the word pictured ({0}.txt). The picture is cut into four upright strips
        // piece_a to piece_d, left to right in their right order; the world widens them with the
        // world and adds the vertical offset itself, so the strips and the picture are placed
        // with "!".
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("piece_a", "IMAGE", "{0}.txt/piece_a", "!0", "!200"),
                new JadeAssetInfo("piece_b", "IMAGE", "{0}.txt/piece_b", "!300", "!200"),
                new JadeAssetInfo("piece_c", "IMAGE", "{0}.txt/piece_c", "!600", "!200"),
                new JadeAssetInfo("piece_d", "IMAGE", "{0}.txt/piece_d", "!900", "!200"),
                new JadeAssetInfo("picture", "IMAGE", "{0}.txt/picture", "!0", "!200"),
                new JadeAssetInfo("dialogue", "IMAGE", "", "600c", "680c"),
                new JadeAssetInfo("star", "SPINE", "", "600c", "350c"),

                new JadeAssetInfo("puzzle_4", "SOUND", "puzzle_4.mp3"),
                new JadeAssetInfo("move_2", "SOUND", "move_2.mp3"),
                new JadeAssetInfo("ding_1", "SOUND", "ding_1.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
