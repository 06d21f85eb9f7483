/*
 * Position table for the boat: the frame entry and the six display images a to f, with coordinates
 * written as plain integer strings.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoBoat extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * a_display shares the frame's x of 378 and sits 100 further along y, at 142 against 42.
     */
    public AssetInfoBoat() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "378", "42"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "378", "142"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "610", "42"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "571", "83"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "539", "136"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "399", "202"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "451", "275")
        };
        // @formatter:on
    }
}
