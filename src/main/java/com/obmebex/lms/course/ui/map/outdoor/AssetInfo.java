/*
 * Declares the outdoor map's asset table, where each entry gives a name, a kind (IMAGE, SPINE,
 * POSITION, ANIMATION or MUSIC), a file pattern, and x and y as strings. The no-argument
 * constructor fills the inherited data array with the whole table. The five-string constructor
 * builds a single entry and does not set data itself, so the letter tables can list their entries
 * as instances of this class.
 */
package com.obmebex.lms.course.ui.map.outdoor;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of the outdoor map of a lesson: the lesson's scene ("{0}" is the lesson id), a way point
 * per course ("icon.txt/{n}"), the statue places and the map's animations. The letters with a
 * layout of their own (AssetInfoA, AssetInfoB) are merged over it by name; an entry of those
 * tables is made with this class.
 */
public class AssetInfo extends JadeAssetInfo {
    /**
     * The type string of the outdoor map, in the same dotted form as the package path after
     * course.
     */
    public static String TYPE = "ui.map.outdoor";

    public AssetInfo() {
        // The way entries follow the course numbers: the n-th letter takes placeholder {n}, so
        // way_a reads icon.txt/{1} and way_q, the 17th, reads icon.txt/{17}. A new way point needs
        // the next letter with the next number. Entries with an empty file or empty coordinates
        // pass "" unchanged to JadeAssetInfo.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("bg", "IMAGE", "{0}.txt/bg", "0", "0"),
                new JadeAssetInfo("path", "IMAGE", "{0}.txt/path", "68", "169"),

                new JadeAssetInfo("way_a", "IMAGE", "icon.txt/{1}", "308", "280"),
                new JadeAssetInfo("way_b", "IMAGE", "icon.txt/{2}", "199", "381"),
                new JadeAssetInfo("way_c", "IMAGE", "icon.txt/{3}", "54", "475"),
                new JadeAssetInfo("way_d", "IMAGE", "icon.txt/{4}", "200", "514"),
                new JadeAssetInfo("way_e", "IMAGE", "icon.txt/{5}", "356", "481"),
                new JadeAssetInfo("way_f", "IMAGE", "icon.txt/{6}", "421", "386"),
                new JadeAssetInfo("way_g", "IMAGE", "icon.txt/{7}", "496", "278"),
                new JadeAssetInfo("way_h", "IMAGE", "icon.txt/{8}", "394", "187"),
                new JadeAssetInfo("way_i", "IMAGE", "icon.txt/{9}", "530", "156"),
                new JadeAssetInfo("way_j", "IMAGE", "icon.txt/{10}", "718", "170"),
                new JadeAssetInfo("way_k", "IMAGE", "icon.txt/{11}", "782", "273"),
                new JadeAssetInfo("way_l", "IMAGE", "icon.txt/{12}", "665", "359"),
                new JadeAssetInfo("way_m", "IMAGE", "icon.txt/{13}", "578", "481"),
                new JadeAssetInfo("way_n", "IMAGE", "icon.txt/{14}", "454", "591"),
                new JadeAssetInfo("way_o", "IMAGE", "icon.txt/{15}", "662", "641"),
                new JadeAssetInfo("way_p", "IMAGE", "icon.txt/{16}", "847", "569"),
                new JadeAssetInfo("way_q", "IMAGE", "icon.txt/{17}", "844", "456"),

                new JadeAssetInfo("start", "SPINE", "", "136", "256"),
                new JadeAssetInfo("finish", "IMAGE", "", "969", "336"),

                new JadeAssetInfo("item_a", "POSITION", "", "302", "230"),
                new JadeAssetInfo("item_b", "POSITION", "", "657", "302"),
                new JadeAssetInfo("item_c", "POSITION", "", "701", "585"),

                new JadeAssetInfo("light", "ANIMATION", "", "0", "0"),
                new JadeAssetInfo("question", "IMAGE", "", "", ""),
                new JadeAssetInfo("box", "IMAGE", "", "", ""),
                new JadeAssetInfo("box_animation", "SPINE", "box", "", ""),
                new JadeAssetInfo("intro", "IMAGE", "", "1074", "727"),

                new JadeAssetInfo("bg_music", "MUSIC", "", "", ""),
                new JadeAssetInfo("lock", "MUSIC", "", "", "")
        };
    }

    /**
     * Forwards the five strings unchanged to JadeAssetInfo, giving one entry rather than a whole
     * table.
     */
    public AssetInfo(String name, String kind, String file, String x, String y) {
        super(name, kind, file, x, y);
    }
}
