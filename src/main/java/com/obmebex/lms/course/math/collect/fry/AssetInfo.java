/*
 * Places the fry game's assets as JadeAssetInfo rows: a five by four grid of fries on the left,
 * four boxes on the right with a run of five slots above each, and the bowl at x 600, y 700 below
 * them. Every fry and slot shares the static.txt fry region, so select and target entries differ
 * only in name and coordinates.
 */
package com.obmebex.lms.course.math.collect.fry;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of math.collect.fry: twenty fries to drag ("select"), the four boxes of five fries with
 * their twenty slots ("target"), the ketchup bowl and its three splashes (regions only).
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Dotted like the package path below course, as in the other asset tables.
     */
    public static String TYPE = "math.collect.fry";

    /**
     * The twenty selects fill a grid stepping 80 in x from 90 to 410 and 110 in y from 170 to 500,
     * so select_a to select_e form the top row and select_p to select_t the bottom.
     */
    public AssetInfo() {
        // Boxes step 140 from x 640 to 1060 at y 460, and the targets come in runs of five
        // stepping 20 at y 400, one run per box and centred on it: target_a to target_e span 600
        // to 680 around 640 over box_a, target_f to target_j span 740 to 820 around 780 over
        // box_b, and the runs for box_c and box_d start at 880 and 1020. Moving a box means
        // shifting its five targets by the same amount.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bowl", "IMAGE", "", "600c", "700c"),
                new JadeAssetInfo("select_a", "IMAGE", "static.txt/fry", "90c", "170c"),
                new JadeAssetInfo("select_b", "IMAGE", "static.txt/fry", "170c", "170c"),
                new JadeAssetInfo("select_c", "IMAGE", "static.txt/fry", "250c", "170c"),
                new JadeAssetInfo("select_d", "IMAGE", "static.txt/fry", "330c", "170c"),
                new JadeAssetInfo("select_e", "IMAGE", "static.txt/fry", "410c", "170c"),
                new JadeAssetInfo("select_f", "IMAGE", "static.txt/fry", "90c", "280c"),
                new JadeAssetInfo("select_g", "IMAGE", "static.txt/fry", "170c", "280c"),
                new JadeAssetInfo("select_h", "IMAGE", "static.txt/fry", "250c", "280c"),
                new JadeAssetInfo("select_i", "IMAGE", "static.txt/fry", "330c", "280c"),
                new JadeAssetInfo("select_j", "IMAGE", "static.txt/fry", "410c", "280c"),
                new JadeAssetInfo("select_k", "IMAGE", "static.txt/fry", "90c", "390c"),
                new JadeAssetInfo("select_l", "IMAGE", "static.txt/fry", "170c", "390c"),
                new JadeAssetInfo("select_m", "IMAGE", "static.txt/fry", "250c", "390c"),
                new JadeAssetInfo("select_n", "IMAGE", "static.txt/fry", "330c", "390c"),
                new JadeAssetInfo("select_o", "IMAGE", "static.txt/fry", "410c", "390c"),
                new JadeAssetInfo("select_p", "IMAGE", "static.txt/fry", "90c", "500c"),
                new JadeAssetInfo("select_q", "IMAGE", "static.txt/fry", "170c", "500c"),
                new JadeAssetInfo("select_r", "IMAGE", "static.txt/fry", "250c", "500c"),
                new JadeAssetInfo("select_s", "IMAGE", "static.txt/fry", "330c", "500c"),
                new JadeAssetInfo("select_t", "IMAGE", "static.txt/fry", "410c", "500c"),
                new JadeAssetInfo("box_a", "IMAGE", "static.txt/box", "640c", "460c"),
                new JadeAssetInfo("box_b", "IMAGE", "static.txt/box", "780c", "460c"),
                new JadeAssetInfo("box_c", "IMAGE", "static.txt/box", "920c", "460c"),
                new JadeAssetInfo("box_d", "IMAGE", "static.txt/box", "1060c", "460c"),
                new JadeAssetInfo("target_a", "IMAGE", "static.txt/fry", "600c", "400c"),
                new JadeAssetInfo("target_b", "IMAGE", "static.txt/fry", "620c", "400c"),
                new JadeAssetInfo("target_c", "IMAGE", "static.txt/fry", "640c", "400c"),
                new JadeAssetInfo("target_d", "IMAGE", "static.txt/fry", "660c", "400c"),
                new JadeAssetInfo("target_e", "IMAGE", "static.txt/fry", "680c", "400c"),
                new JadeAssetInfo("target_f", "IMAGE", "static.txt/fry", "740c", "400c"),
                new JadeAssetInfo("target_g", "IMAGE", "static.txt/fry", "760c", "400c"),
                new JadeAssetInfo("target_h", "IMAGE", "static.txt/fry", "780c", "400c"),
                new JadeAssetInfo("target_i", "IMAGE", "static.txt/fry", "800c", "400c"),
                new JadeAssetInfo("target_j", "IMAGE", "static.txt/fry", "820c", "400c"),
                new JadeAssetInfo("target_k", "IMAGE", "static.txt/fry", "880c", "400c"),
                new JadeAssetInfo("target_l", "IMAGE", "static.txt/fry", "900c", "400c"),
                new JadeAssetInfo("target_m", "IMAGE", "static.txt/fry", "920c", "400c"),
                new JadeAssetInfo("target_n", "IMAGE", "static.txt/fry", "940c", "400c"),
                new JadeAssetInfo("target_o", "IMAGE", "static.txt/fry", "960c", "400c"),
                new JadeAssetInfo("target_p", "IMAGE", "static.txt/fry", "1020c", "400c"),
                new JadeAssetInfo("target_q", "IMAGE", "static.txt/fry", "1040c", "400c"),
                new JadeAssetInfo("target_r", "IMAGE", "static.txt/fry", "1060c", "400c"),
                new JadeAssetInfo("target_s", "IMAGE", "static.txt/fry", "1080c", "400c"),
                new JadeAssetInfo("target_t", "IMAGE", "static.txt/fry", "1100c", "400c"),
                new JadeAssetInfo("ketchup_a", "IMAGE", ""),
                new JadeAssetInfo("ketchup_b", "IMAGE", ""),
                new JadeAssetInfo("ketchup_c", "IMAGE", "")
        };
    }
}
