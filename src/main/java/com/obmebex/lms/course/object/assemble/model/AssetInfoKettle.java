/*
 * Position table for the kettle: the frame entry and the six display images a to f, with
 * coordinates written as plain integer strings.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoKettle extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * a_display at 502, 46 is 83 right of the frame's x of 419 and only 1 off its y of 45.
     */
    public AssetInfoKettle() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "419", "45"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "502", "46"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "454", "197"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "453", "352"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "531", "126"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "428", "185"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "421", "175")
        };
        // @formatter:on
    }
}
