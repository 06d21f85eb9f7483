/*
 * Lays out the garage tool-collecting scene for one prompt variant as a fixed asset table of
 * static images, six hanger lists and one sound clip. The world looks entries up by name: it hides
 * lamp_a and lamp_b, binds hanger_a to hanger_f as level-list entities, and scans the select
 * entries as the items to drag.
 */
package com.obmebex.lms.course.tool.collect.garage;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 游戏资源信息类
 */
public class AssetInfoToolbox extends JadeAssetInfo {

    /**
     * Holds the same string as the wheel table's TYPE, so both variants report one type; it is not
     * final, so any code can reassign it.
     */
    public static String TYPE = "tool.collect.garage";

    /**
     * Replaces the inherited data array; unlike the wheel table it lists a tire image where that
     * one lists toolbox, and its sound entry is sound_toolbox.
     */
    public AssetInfoToolbox() {
        // Each entry gives a name, a kind, a path whose {0} slot is left to be filled, and two
        // numbers (both empty for the sound). The ten select entries match the world's MAX_ITEMS
        // scan limit. The six hanger entries share one path and differ only in their numbers,
        // which form two rows of three (113.0 and 372.0) spaced about 175 apart.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("select_a", "IMAGE", "{0}.txt/select_a", "581.0", "561.0"),
                new JadeAssetInfo("select_b", "IMAGE", "{0}.txt/select_b", "600.0", "664.0"),
                new JadeAssetInfo("shelf", "IMAGE", "{0}.txt/shelf", "244.0", "28.0"),
                new JadeAssetInfo("bucket_a", "IMAGE", "{0}.txt/bucket_a", "803.0", "371.0"),
                new JadeAssetInfo("paint", "IMAGE", "{0}.txt/paint", "281.0", "181.0"),
                new JadeAssetInfo("select_c", "IMAGE", "{0}.txt/select_c", "90.0", "474.0"),
                new JadeAssetInfo("select_d", "IMAGE", "{0}.txt/select_d", "30.0", "204.0"),
                new JadeAssetInfo("select_e", "IMAGE", "{0}.txt/select_e", "969.0", "471.0"),
                new JadeAssetInfo("drums", "IMAGE", "{0}.txt/drums", "1010.0", "392.0"),
                new JadeAssetInfo("select_f", "IMAGE", "{0}.txt/select_f", "953.0", "592.0"),
                new JadeAssetInfo("cabinet", "IMAGE", "{0}.txt/cabinet", "7.0", "312.0"),
                new JadeAssetInfo("box", "IMAGE", "{0}.txt/box", "697.0", "569.0"),
                new JadeAssetInfo("lamp_a", "IMAGE", "{0}.txt/lamp_a", "42.0", "0.0"),
                new JadeAssetInfo("lamp_b", "IMAGE", "{0}.txt/lamp_b", "1015.0", "0.0"),
                new JadeAssetInfo("bucket_b", "IMAGE", "{0}.txt/bucket_b", "476.0", "566.0"),
                new JadeAssetInfo("select_g", "IMAGE", "{0}.txt/select_g", "19.0", "574.0"),
                new JadeAssetInfo("select_h", "IMAGE", "{0}.txt/select_h", "338.0", "623.0"),
                new JadeAssetInfo("select_i", "IMAGE", "{0}.txt/select_i", "815.0", "507.0"),
                new JadeAssetInfo("select_j", "IMAGE", "{0}.txt/select_j", "1020.0", "309.0"),
                new JadeAssetInfo("tire", "IMAGE", "{0}.txt/tire", "70.0", "544.0"),
                new JadeAssetInfo("hanger_a", "LIST", "{0}.txt/hanger", "397.0", "113.0"),
                new JadeAssetInfo("hanger_b", "LIST", "{0}.txt/hanger", "572.0", "113.0"),
                new JadeAssetInfo("hanger_c", "LIST", "{0}.txt/hanger", "748.0", "113.0"),
                new JadeAssetInfo("hanger_d", "LIST", "{0}.txt/hanger", "277.0", "372.0"),
                new JadeAssetInfo("hanger_e", "LIST", "{0}.txt/hanger", "452.0", "372.0"),
                new JadeAssetInfo("hanger_f", "LIST", "{0}.txt/hanger", "628.0", "372.0"),
                new JadeAssetInfo("sound_toolbox", "SOUND", "puzzle_3.ogg", "", ""),
        };
    }
}
