/*
 * Builds the closet game's asset table in the inherited data field when constructed, with TYPE
 * naming the game. Every piece comes from static.txt with the occupation argument spliced into its
 * name, so b_select_top reads static.txt/{1}_top. The table lists no sounds or music.
 */
package com.obmebex.lms.course.occupation.find.closet;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of occupation.find.closet: the child (spine head with the animations idle, shake and
 * speak, its own top and bottom), the closet with the head, top and bottom pieces of the three
 * occupations of arguments 0 to 2 ("a_select_head" ... "c_select_bottom") and the places those
 * pieces take on the child ("a_display_head" ...), and the foreground.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Type string of this layout, the same as its package path below course.
     */
    public static String TYPE = "occupation.find.closet";

    public AssetInfo() {
        // Select pieces form a grid in the closet, one row per occupation (y 200c, 400c, 600c) and
        // one column per part (head at x 720c, top at 870c, bottom at 1020c); its middle cell
        // matches the cabinet at (870c, 400c). Display pieces of all three occupations share the
        // child's three slots, the same points as head, top and bottom. For example,
        // a_display_top, b_display_top and c_display_top all overlap at (360c, 430c).
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("cabinet", "IMAGE", "", "870c", "400c"),
                new JadeAssetInfo("top", "IMAGE", "", "360c", "430c"),
                new JadeAssetInfo("bottom", "IMAGE", "", "360c", "610c"),
                new JadeAssetInfo("head", "SPINE", "", "360c", "220c"),
                new JadeAssetInfo("a_select_head", "IMAGE", "static.txt/{0}_head", "720c", "200c"),
                new JadeAssetInfo("a_select_top", "IMAGE", "static.txt/{0}_top", "870c", "200c"),
                new JadeAssetInfo("a_select_bottom", "IMAGE", "static.txt/{0}_bottom", "1020c", "200c"),
                new JadeAssetInfo("b_select_head", "IMAGE", "static.txt/{1}_head", "720c", "400c"),
                new JadeAssetInfo("b_select_top", "IMAGE", "static.txt/{1}_top", "870c", "400c"),
                new JadeAssetInfo("b_select_bottom", "IMAGE", "static.txt/{1}_bottom", "1020c", "400c"),
                new JadeAssetInfo("c_select_head", "IMAGE", "static.txt/{2}_head", "720c", "600c"),
                new JadeAssetInfo("c_select_top", "IMAGE", "static.txt/{2}_top", "870c", "600c"),
                new JadeAssetInfo("c_select_bottom", "IMAGE", "static.txt/{2}_bottom", "1020c", "600c"),
                new JadeAssetInfo("a_display_head", "IMAGE", "static.txt/{0}_head", "360c", "220c"),
                new JadeAssetInfo("a_display_top", "IMAGE", "static.txt/{0}_top", "360c", "430c"),
                new JadeAssetInfo("a_display_bottom", "IMAGE", "static.txt/{0}_bottom", "360c", "610c"),
                new JadeAssetInfo("b_display_head", "IMAGE", "static.txt/{1}_head", "360c", "220c"),
                new JadeAssetInfo("b_display_top", "IMAGE", "static.txt/{1}_top", "360c", "430c"),
                new JadeAssetInfo("b_display_bottom", "IMAGE", "static.txt/{1}_bottom", "360c", "610c"),
                new JadeAssetInfo("c_display_head", "IMAGE", "static.txt/{2}_head", "360c", "220c"),
                new JadeAssetInfo("c_display_top", "IMAGE", "static.txt/{2}_top", "360c", "430c"),
                new JadeAssetInfo("c_display_bottom", "IMAGE", "static.txt/{2}_bottom", "360c", "610c"),
                new JadeAssetInfo("foreground", "IMAGE", "", "120c", "700c")
        };
    }
}
