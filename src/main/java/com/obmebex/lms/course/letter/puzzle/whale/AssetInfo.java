package com.obmebex.lms.course.letter.puzzle.whale;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the whale puzzle, loaded for one word at a time (argument 0): the word's
 * picture, the frame it fills, three pieces with a bubble each carried in by three octopuses, the
 * whale and the star.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "letter.puzzle.whale";

    public AssetInfo() {
        super();

        data = new JadeAssetInfo[] {
                new JadeAssetInfo("background", "IMAGE", "background.png", "600c", "400c"),
                new JadeAssetInfo("whale", "SPINE", "", "300c", "600c"),
                new JadeAssetInfo("letter", "IMAGE", "", "850c", "300c"),
                new JadeAssetInfo("picture", "IMAGE", "{0}.png", "", ""),

                new JadeAssetInfo("puzzle_a", "IMAGE", "", "750c", "300c"),
                new JadeAssetInfo("puzzle_b", "IMAGE", "", "850c", "300c"),
                new JadeAssetInfo("puzzle_c", "IMAGE", "", "950c", "300c"),
                new JadeAssetInfo("bubble_a", "IMAGE", "", "200c", "250c"),
                new JadeAssetInfo("bubble_b", "IMAGE", "", "400c", "200c"),
                new JadeAssetInfo("bubble_c", "IMAGE", "", "300c", "400c"),
                new JadeAssetInfo("octopus_a", "SPINE", "octopus.skel", "200c", "350c"),
                new JadeAssetInfo("octopus_b", "SPINE", "octopus.skel", "400c", "300c"),
                new JadeAssetInfo("octopus_c", "SPINE", "octopus.skel", "300c", "500c"),

                new JadeAssetInfo("star", "SPINE", "", "", ""),

                new JadeAssetInfo("ding_1", "SOUND", "//core/effect/ding_1.mp3"),
                new JadeAssetInfo("burst_1", "SOUND", "//core/effect/burst_1.mp3"),
                new JadeAssetInfo("puzzle_6", "SOUND", "//core/effect/puzzle_6.mp3"),
                new JadeAssetInfo("move", "SOUND", "move.mp3")
        };
    }
}
