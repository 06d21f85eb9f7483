package com.obmebex.lms.course.object.puzzle.jigsaw;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectPuzzleJigsawGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.puzzle.jigsaw";

    public AssetInfo() {
        // Argument 0 is the word pictured ({0}.txt). Six pieces puzzle_small_a to puzzle_small_f
        // lie on the right; each goes onto its place puzzle_big_<same letter> in the frame (a
        // grid of three by two, 150 apart), which shows it at its full size. The picture, faint
        // under the frame, comes up when all are placed.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("frame", "IMAGE", "", "450c", "355c"),
                new JadeAssetInfo("picture", "IMAGE", "{0}.txt/picture", "450c", "355c"),
                new JadeAssetInfo("dialogue", "IMAGE", "", "450c", "680c"),
                new JadeAssetInfo("puzzle_big_a", "IMAGE", "{0}.txt/puzzle_big_a", "300c", "280c"),
                new JadeAssetInfo("puzzle_big_b", "IMAGE", "{0}.txt/puzzle_big_b", "450c", "280c"),
                new JadeAssetInfo("puzzle_big_c", "IMAGE", "{0}.txt/puzzle_big_c", "600c", "280c"),
                new JadeAssetInfo("puzzle_big_d", "IMAGE", "{0}.txt/puzzle_big_d", "300c", "430c"),
                new JadeAssetInfo("puzzle_big_e", "IMAGE", "{0}.txt/puzzle_big_e", "450c", "430c"),
                new JadeAssetInfo("puzzle_big_f", "IMAGE", "{0}.txt/puzzle_big_f", "600c", "430c"),
                new JadeAssetInfo("puzzle_small_a", "IMAGE", "{0}.txt/puzzle_small_a", "850c", "250c"),
                new JadeAssetInfo("puzzle_small_b", "IMAGE", "{0}.txt/puzzle_small_b", "970c", "250c"),
                new JadeAssetInfo("puzzle_small_c", "IMAGE", "{0}.txt/puzzle_small_c", "1090c", "250c"),
                new JadeAssetInfo("puzzle_small_d", "IMAGE", "{0}.txt/puzzle_small_d", "850c", "430c"),
                new JadeAssetInfo("puzzle_small_e", "IMAGE", "{0}.txt/puzzle_small_e", "970c", "430c"),
                new JadeAssetInfo("puzzle_small_f", "IMAGE", "{0}.txt/puzzle_small_f", "1090c", "430c"),
                new JadeAssetInfo("star", "SPINE", "", "450c", "355c"),

                new JadeAssetInfo("click_3", "SOUND", "click_3.mp3"),
                new JadeAssetInfo("puzzle_5", "SOUND", "puzzle_5.mp3"),
                new JadeAssetInfo("throw_1", "SOUND", "throw_1.mp3"),
                new JadeAssetInfo("ding_1", "SOUND", "ding_1.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
