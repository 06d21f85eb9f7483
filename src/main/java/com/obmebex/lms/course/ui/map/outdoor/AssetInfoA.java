/*
 * Builds a fixed table for one outdoor map layout by filling the inherited data array with
 * AssetInfo entries, each made of five strings: a name, a kind (IMAGE, SPINE, POSITION, ANIMATION
 * or MUSIC), a path pattern, and two numeric values given as text. Every scenery image shares the
 * placeholder {0} in its pattern, while the seventeen way entries each take their own index, way_a
 * {1} through way_q {17}. Nothing is computed here; a caller constructs the object and then reads
 * data.
 */
package com.obmebex.lms.course.ui.map.outdoor;


public class AssetInfoA extends AssetInfo {

    /**
     * Every entry is static, so this field belongs to AssetInfoA itself and is not overridden.
     * AssetInfoB declares its own field with the same value, and which one is read depends on the
     * class named where it is used.
     */
    public static String resourceGroup = "ui.map.outdoor";

    /**
     * Each call builds a new array with new entries and assigns it to the inherited data field.
     */
    public AssetInfoA() {
        // Entries appear in the order written, grouped under the heading comments. The name light
        // occurs twice, once as ANIMATION and once as MUSIC, so a lookup needs both name and kind
        // to pick one entry. The three item entries are POSITION rows with an empty path. The
        // question, box, box_animation and MUSIC rows leave both numeric values empty, so code
        // reading those values must handle empty text.
        data = new AssetInfo[] {
//            BACKGROUND
                new AssetInfo("bg", "IMAGE", "{0}.txt/bg", "0", "0"),
                new AssetInfo("lizhu02", "IMAGE", "{0}.txt/lizhu02", "108", "19"),
                new AssetInfo("massif01", "IMAGE", "{0}.txt/massif01", "649", "76"),
                new AssetInfo("lizhu01", "IMAGE", "{0}.txt/lizhu01", "836", "10"),

//            HILL AND MOUNT
                new AssetInfo("hillside", "IMAGE", "{0}.txt/hillside", "846", "59"),
                new AssetInfo("in_mount", "IMAGE", "{0}.txt/in_mount", "-109", "127"),
                new AssetInfo("out_mount", "IMAGE", "{0}.txt/out_mount", "1016", "355"),
                new AssetInfo("path", "IMAGE", "{0}.txt/path", "68", "169"),

//            WAY
                new AssetInfo("way_a", "IMAGE", "icon.txt/{1}", "308", "280"),
                new AssetInfo("way_b", "IMAGE", "icon.txt/{2}", "199", "381"),
                new AssetInfo("way_c", "IMAGE", "icon.txt/{3}", "54", "475"),
                new AssetInfo("way_d", "IMAGE", "icon.txt/{4}", "200", "514"),
                new AssetInfo("way_e", "IMAGE", "icon.txt/{5}", "356", "481"),
                new AssetInfo("way_f", "IMAGE", "icon.txt/{6}", "421", "386"),
                new AssetInfo("way_g", "IMAGE", "icon.txt/{7}", "496", "278"),
                new AssetInfo("way_h", "IMAGE", "icon.txt/{8}", "394", "187"),
                new AssetInfo("way_i", "IMAGE", "icon.txt/{9}", "530", "156"),
                new AssetInfo("way_j", "IMAGE", "icon.txt/{10}", "718", "170"),
                new AssetInfo("way_k", "IMAGE", "icon.txt/{11}", "782", "273"),
                new AssetInfo("way_l", "IMAGE", "icon.txt/{12}", "665", "359"),
                new AssetInfo("way_m", "IMAGE", "icon.txt/{13}", "578", "481"),
                new AssetInfo("way_n", "IMAGE", "icon.txt/{14}", "454", "591"),
                new AssetInfo("way_o", "IMAGE", "icon.txt/{15}", "662", "641"),
                new AssetInfo("way_p", "IMAGE", "icon.txt/{16}", "847", "569"),
                new AssetInfo("way_q", "IMAGE", "icon.txt/{17}", "844", "456"),

//            SCENE ELEMENTS
                new AssetInfo("start", "SPINE", "", "136", "256"),
                new AssetInfo("finish", "IMAGE", "", "969", "336"),
                new AssetInfo("sign", "IMAGE", "{0}.txt/sign", "138", "310"),
                new AssetInfo("smallriver", "IMAGE", "{0}.txt/smallriver", "12", "576"),
                new AssetInfo("tree01", "IMAGE", "{0}.txt/tree01", "632", "86"),
                new AssetInfo("tree02", "IMAGE", "{0}.txt/tree02", "694", "425"),
                new AssetInfo("tree03", "IMAGE", "{0}.txt/tree03", "4", "327"),
                new AssetInfo("tree04", "IMAGE", "{0}.txt/tree04", "1098", "586"),
                new AssetInfo("tree05", "IMAGE", "{0}.txt/tree05", "1079", "630"),
                new AssetInfo("smallhouse", "IMAGE", "{0}.txt/smallhouse", "136", "85"),
                new AssetInfo("a", "IMAGE", "{0}.txt/a", "913", "34"),
                new AssetInfo("cinema", "IMAGE", "{0}.txt/cinema", "262", "550"),
                new AssetInfo("big_tree01", "IMAGE", "{0}.txt/big_tree01", "886", "262"),
                new AssetInfo("big_tree02", "IMAGE", "{0}.txt/big_tree02", "729", "50"),

//            ITEMS
                new AssetInfo("item_a", "POSITION", "", "302", "230"),
                new AssetInfo("item_b", "POSITION", "", "657", "302"),
                new AssetInfo("item_c", "POSITION", "", "701", "585"),

//            UI ELEMENTS
                new AssetInfo("light", "ANIMATION", "", "0", "0"),
                new AssetInfo("question", "IMAGE", "", "", ""),
                new AssetInfo("box", "IMAGE", "", "", ""),
                new AssetInfo("box_animation", "SPINE", "box", "", ""),
                new AssetInfo("intro", "IMAGE", "", "1074", "727"),

//            Music
                new AssetInfo("bg_music", "MUSIC", "", "", ""),
                new AssetInfo("lock", "MUSIC", "", "", ""),
                new AssetInfo("light", "MUSIC", "", "", "")
        };
    }
}
