/*
 * Position table for the igloo: the frame entry and the six display images a to f, with
 * coordinates written as plain integer strings.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoIgloo extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * c_display and d_display share y 130 and sit 184 apart in x, at 383 and 567.
     */
    public AssetInfoIgloo() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "335", "68"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "377", "305"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "566", "242"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "383", "130"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "567", "130"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "457", "70"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "333", "270")
        };
        // @formatter:on
    }
}
