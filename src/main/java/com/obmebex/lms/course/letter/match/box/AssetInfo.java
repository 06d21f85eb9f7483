/*
 * Lists the box game's assets: box_left and box_right load box_<argument 0>.png and box_<argument
 * 1>.png, and the eight figures use one skeleton per side.
 */
package com.obmebex.lms.course.letter.match.box;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the letter boxes: the boxes of the two letters (arguments 0 and 1), four letter
 * figures for each box and the star that shines on a match.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Dotted like the package path below course.
     */
    public static String TYPE = "letter.match.box";

    public AssetInfo() {
        super();

        // The figures are not grouped by side on screen: the left ones sit at x 150, 750, 450 and
        // 1050 and the right ones at 300, 600, 900 and 200, all between y 120 and 380, above the
        // boxes at y 620.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("background", "IMAGE", "background.png", "600c", "400c"),

                new JadeAssetInfo("box_left", "IMAGE", "box_{0}.png", "300c", "620c"),
                new JadeAssetInfo("box_right", "IMAGE", "box_{1}.png", "900c", "620c"),

                new JadeAssetInfo("left_a", "SPINE", "figure_left.skel", "150c", "180c"),
                new JadeAssetInfo("left_b", "SPINE", "figure_left.skel", "750c", "150c"),
                new JadeAssetInfo("left_c", "SPINE", "figure_left.skel", "450c", "330c"),
                new JadeAssetInfo("left_d", "SPINE", "figure_left.skel", "1050c", "300c"),
                new JadeAssetInfo("right_a", "SPINE", "figure_right.skel", "300c", "120c"),
                new JadeAssetInfo("right_b", "SPINE", "figure_right.skel", "600c", "250c"),
                new JadeAssetInfo("right_c", "SPINE", "figure_right.skel", "900c", "130c"),
                new JadeAssetInfo("right_d", "SPINE", "figure_right.skel", "200c", "380c"),

                new JadeAssetInfo("star", "SPINE", "star.skel", "600c", "400c"),

                new JadeAssetInfo("ding_1", "SOUND", "//core/effect/ding_1.mp3")
        };
    }
}
