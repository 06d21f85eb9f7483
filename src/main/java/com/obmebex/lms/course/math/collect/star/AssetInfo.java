/*
 * Declares the math.collect.star layout. Three pieces of scenery have no atlas path, and twenty
 * stars all use the region star of static.txt. The constructor is the only code, and it fills the
 * inherited data array.
 */
package com.obmebex.lms.course.math.collect.star;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of math.collect.star: the bottle and its cork, the number list (regions number_0 ...
 * number_10, one per count), ten stars to drag ("count", numbered from a without gaps: the world
 * counts them) and their places in the bottle ("target").
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Game type key; its value repeats the last three segments of the package name.
     */
    public static String TYPE = "math.collect.star";

    /**
     * Each call builds a new array, so changing the data of one instance leaves other instances
     * unchanged.
     */
    public AssetInfo() {
        // The ten count stars sit in two groups, at x 120 to 340 and at x 920 to 1080, on either
        // side of the bottle at x 616. The targets stack as 3, 3, 3 and 1 around the bottle's
        // column. Their x values are 556, 616 and 676 (60 apart), and their y values are 720, 650,
        // 580 and 510 (70 apart), with target_j alone at x 616, y 510.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bottle", "IMAGE", "", "616c", "620c"),
                new JadeAssetInfo("cork", "IMAGE", "", "616c", "440c"),
                new JadeAssetInfo("number", "LIST", "", "1080c", "120c"),
                new JadeAssetInfo("count_a", "IMAGE", "static.txt/star", "120c", "150c"),
                new JadeAssetInfo("count_b", "IMAGE", "static.txt/star", "300c", "120c"),
                new JadeAssetInfo("count_c", "IMAGE", "static.txt/star", "160c", "330c"),
                new JadeAssetInfo("count_d", "IMAGE", "static.txt/star", "340c", "300c"),
                new JadeAssetInfo("count_e", "IMAGE", "static.txt/star", "120c", "520c"),
                new JadeAssetInfo("count_f", "IMAGE", "static.txt/star", "320c", "500c"),
                new JadeAssetInfo("count_g", "IMAGE", "static.txt/star", "200c", "690c"),
                new JadeAssetInfo("count_h", "IMAGE", "static.txt/star", "920c", "330c"),
                new JadeAssetInfo("count_i", "IMAGE", "static.txt/star", "1080c", "480c"),
                new JadeAssetInfo("count_j", "IMAGE", "static.txt/star", "940c", "660c"),
                new JadeAssetInfo("target_a", "IMAGE", "static.txt/star", "556c", "720c"),
                new JadeAssetInfo("target_b", "IMAGE", "static.txt/star", "616c", "720c"),
                new JadeAssetInfo("target_c", "IMAGE", "static.txt/star", "676c", "720c"),
                new JadeAssetInfo("target_d", "IMAGE", "static.txt/star", "556c", "650c"),
                new JadeAssetInfo("target_e", "IMAGE", "static.txt/star", "616c", "650c"),
                new JadeAssetInfo("target_f", "IMAGE", "static.txt/star", "676c", "650c"),
                new JadeAssetInfo("target_g", "IMAGE", "static.txt/star", "556c", "580c"),
                new JadeAssetInfo("target_h", "IMAGE", "static.txt/star", "616c", "580c"),
                new JadeAssetInfo("target_i", "IMAGE", "static.txt/star", "676c", "580c"),
                new JadeAssetInfo("target_j", "IMAGE", "static.txt/star", "616c", "510c")
        };
    }
}
