/*
 * Builds the second outdoor map layout as a fixed table of AssetInfo entries, using the same
 * five-string shape and kinds as AssetInfoA. It has its own scenery, such as houshan, front_mount
 * and river, and four item positions instead of three. The way_a to way_q entries again take
 * placeholders {1} to {17}, and all scenery images share {0}. The start and finish entries are
 * listed in the WAY group here, not among the scene elements.
 */
package com.obmebex.lms.course.ui.map.outdoor;


/**
 * Unlike AssetInfoA, two rows here give their numeric values with a trailing c, so these values
 * are not all plain integers.
 */
public class AssetInfoB extends AssetInfo {

    /**
     * This has the same value as AssetInfoA.resourceGroup, so both layouts name the same group. It
     * is static and hidden rather than overridden, so changing one class's field leaves the
     * other's as it was.
     */
    public static String resourceGroup = "ui.map.outdoor";

    /**
     * Each call builds a fresh array and assigns it to the inherited data field. Building an
     * instance is the only way the table gets set.
     */
    public AssetInfoB() {
        // The b and finish rows write 334c and 133c, and 1078c and 523c. Any reader that turns
        // these values into numbers must accept that suffix. For example, Integer.parseInt("334c")
        // throws NumberFormatException. As in AssetInfoA, light appears as both ANIMATION and
        // MUSIC, and the UI and MUSIC rows leave both values empty.
        data = new AssetInfo[] {
//            BACKGROUND
                new AssetInfo("bg", "IMAGE", "{0}.txt/bg", "0", "0"),
                new AssetInfo("houshan", "IMAGE", "{0}.txt/houshan", "0", "0"),

//            FRONT_MOUNT
                new AssetInfo("red_tree", "IMAGE", "{0}.txt/red_tree", "568", "123"),
                new AssetInfo("ballon", "IMAGE", "{0}.txt/ballon", "1008", "65"),
                new AssetInfo("blue_shelf", "IMAGE", "{0}.txt/blue_shelf", "926", "55"),
                new AssetInfo("red_house", "IMAGE", "{0}.txt/red_house", "882", "144"),
                new AssetInfo("b", "IMAGE", "{0}.txt/b", "334c", "133c"),
                new AssetInfo("front_mount", "IMAGE", "{0}.txt/front_mount", "0", "96"),
                new AssetInfo("yellow_zhu", "IMAGE", "{0}.txt/yellow_zhu", "1114", "79"),
                new AssetInfo("path", "IMAGE", "{0}.txt/path", "62", "218"),

//            WAY
                new AssetInfo("start", "SPINE", "", "175", "306"),
                new AssetInfo("finish", "IMAGE", "", "1078c", "523c"),
                new AssetInfo("way_a", "IMAGE", "icon.txt/{1}", "306", "334"),
                new AssetInfo("way_b", "IMAGE", "icon.txt/{2}", "193", "431"),
                new AssetInfo("way_c", "IMAGE", "icon.txt/{3}", "48", "525"),
                new AssetInfo("way_d", "IMAGE", "icon.txt/{4}", "194", "564"),
                new AssetInfo("way_e", "IMAGE", "icon.txt/{5}", "350", "531"),
                new AssetInfo("way_f", "IMAGE", "icon.txt/{6}", "415", "436"),
                new AssetInfo("way_g", "IMAGE", "icon.txt/{7}", "490", "328"),
                new AssetInfo("way_h", "IMAGE", "icon.txt/{8}", "388", "237"),
                new AssetInfo("way_i", "IMAGE", "icon.txt/{9}", "545", "203"),
                new AssetInfo("way_j", "IMAGE", "icon.txt/{10}", "712", "220"),
                new AssetInfo("way_k", "IMAGE", "icon.txt/{11}", "776", "323"),
                new AssetInfo("way_l", "IMAGE", "icon.txt/{12}", "659", "409"),
                new AssetInfo("way_m", "IMAGE", "icon.txt/{13}", "572", "531"),
                new AssetInfo("way_n", "IMAGE", "icon.txt/{14}", "448", "641"),
                new AssetInfo("way_o", "IMAGE", "icon.txt/{15}", "665", "686"),
                new AssetInfo("way_p", "IMAGE", "icon.txt/{16}", "843", "620"),
                new AssetInfo("way_q", "IMAGE", "icon.txt/{17}", "862", "512"),

//            SCENE ELEMENTS
                new AssetInfo("f_tree", "IMAGE", "{0}.txt/f_tree", "823", "167"),
                new AssetInfo("in_tree", "IMAGE", "{0}.txt/in_tree", "16", "381"),
                new AssetInfo("in_tree02", "IMAGE", "{0}.txt/in_tree02", "294", "292"),
                new AssetInfo("in_pai", "IMAGE", "{0}.txt/in_pai", "200", "354"),
                new AssetInfo("flower_zhu", "IMAGE", "{0}.txt/flower_zhu", "26", "610"),
                new AssetInfo("river", "IMAGE", "{0}.txt/river", "943", "665"),
                new AssetInfo("out_tree", "IMAGE", "{0}.txt/out_tree", "877", "427"),
                new AssetInfo("middle_tree", "IMAGE", "{0}.txt/middle_tree", "519", "479"),
                new AssetInfo("children_tai", "IMAGE", "{0}.txt/children_tai", "275", "430"),

//            ITEMS
                new AssetInfo("item_a", "POSITION", "", "233", "711"),
                new AssetInfo("item_b", "POSITION", "", "663", "358"),
                new AssetInfo("item_c", "POSITION", "", "1000", "361"),
                new AssetInfo("item_d", "POSITION", "", "719", "635"),

//            UI ELEMENTS
                new AssetInfo("light", "ANIMATION", "", "0", "0"),
                new AssetInfo("question", "IMAGE", "", "", ""),
                new AssetInfo("box", "IMAGE", "", "", ""),
                new AssetInfo("box_animation", "SPINE", "box", "", ""),
                new AssetInfo("intro", "IMAGE", "", "1074", "727"),

//            MUSIC
                new AssetInfo("bg_music", "MUSIC", "", "", ""),
                new AssetInfo("lock", "MUSIC", "", "", ""),
                new AssetInfo("light", "MUSIC", "", "", "")

        };
    }
}
