/*
 * Lays out the same garage scene for the wheel prompt as a fixed asset table whose names match the
 * toolbox table's. Select entries keep their names, but most of their positions differ, so the
 * world wraps the same ten candidates at new places.
 */
package com.obmebex.lms.course.tool.collect.garage;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 游戏资源信息类
 */
public class AssetInfoWheel extends JadeAssetInfo {

    /**
     * Same string as the toolbox table's TYPE, so the two variants are not told apart by type.
     */
    public static String TYPE = "tool.collect.garage";

    /**
     * Compared with the toolbox table, this one lists a toolbox image instead of tire. Its hanger
     * rows sit at 94.0 and 346.0 rather than 113.0 and 372.0. The sound entry is named
     * sound_wheel, which is what "sound_" + promptKey in the entity resolves to when the prompt
     * key is wheel.
     */
    public AssetInfoWheel() {
        // Entry order has no effect on the shown lookups, which go by name; the hangers are still
        // bound through their letter suffixes a to f.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("select_a", "IMAGE", "{0}.txt/select_a", "547.0", "561.0"),
                new JadeAssetInfo("select_b", "IMAGE", "{0}.txt/select_b", "632.0", "697.0"),
                new JadeAssetInfo("shelf", "IMAGE", "{0}.txt/shelf", "244.0", "28.0"),
                new JadeAssetInfo("bucket_a", "IMAGE", "{0}.txt/bucket_a", "803.0", "371.0"),
                new JadeAssetInfo("paint", "IMAGE", "{0}.txt/paint", "281.0", "181.0"),
                new JadeAssetInfo("select_c", "IMAGE", "{0}.txt/select_c", "111.0", "460.0"),
                new JadeAssetInfo("select_d", "IMAGE", "{0}.txt/select_d", "32.0", "187.0"),
                new JadeAssetInfo("select_e", "IMAGE", "{0}.txt/select_e", "960.0", "456.0"),
                new JadeAssetInfo("drums", "IMAGE", "{0}.txt/drums", "1010.0", "392.0"),
                new JadeAssetInfo("select_f", "IMAGE", "{0}.txt/select_f", "960.0", "642.0"),
                new JadeAssetInfo("cabinet", "IMAGE", "{0}.txt/cabinet", "7.0", "312.0"),
                new JadeAssetInfo("box", "IMAGE", "{0}.txt/box", "697.0", "569.0"),
                new JadeAssetInfo("lamp_a", "IMAGE", "{0}.txt/lamp_a", "42.0", "0.0"),
                new JadeAssetInfo("lamp_b", "IMAGE", "{0}.txt/lamp_b", "1015.0", "0.0"),
                new JadeAssetInfo("bucket_b", "IMAGE", "{0}.txt/bucket_b", "476.0", "566.0"),
                new JadeAssetInfo("select_g", "IMAGE", "{0}.txt/select_g", "4.0", "594.0"),
                new JadeAssetInfo("select_h", "IMAGE", "{0}.txt/select_h", "340.0", "648.0"),
                new JadeAssetInfo("select_i", "IMAGE", "{0}.txt/select_i", "762.0", "555.0"),
                new JadeAssetInfo("select_j", "IMAGE", "{0}.txt/select_j", "1025.0", "287.0"),
                new JadeAssetInfo("toolbox", "IMAGE", "{0}.txt/toolbox", "65.0", "585.0"),
                new JadeAssetInfo("hanger_a", "LIST", "{0}.txt/hanger", "395.0", "94.0"),
                new JadeAssetInfo("hanger_b", "LIST", "{0}.txt/hanger", "571.0", "94.0"),
                new JadeAssetInfo("hanger_c", "LIST", "{0}.txt/hanger", "748.0", "94.0"),
                new JadeAssetInfo("hanger_d", "LIST", "{0}.txt/hanger", "267.0", "346.0"),
                new JadeAssetInfo("hanger_e", "LIST", "{0}.txt/hanger", "443.0", "346.0"),
                new JadeAssetInfo("hanger_f", "LIST", "{0}.txt/hanger", "620.0", "346.0"),
                new JadeAssetInfo("sound_wheel", "SOUND", "puzzle_3.ogg", "", ""),
        };
    }
}
