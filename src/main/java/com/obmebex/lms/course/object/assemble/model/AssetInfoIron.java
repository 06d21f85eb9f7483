/*
 * Position table for the iron: the frame entry and the six display images a to f, with coordinates
 * written as plain integer strings.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoIron extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * b_display shares the frame's x of 303 and sits 293 further along y, at 364 against 71.
     */
    public AssetInfoIron() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "303", "71"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "404", "195"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "303", "364"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "778", "190"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "387", "151"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "513", "72"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "509", "110")
        };
        // @formatter:on
    }
}
