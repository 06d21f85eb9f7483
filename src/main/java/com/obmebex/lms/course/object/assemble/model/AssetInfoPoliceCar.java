/*
 * Position table for the police car: the frame entry and the six display images a to f, with
 * coordinates written as plain integer strings.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoPoliceCar extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * b_display and c_display share y 312 and sit 278 apart in x, at 404 and 682.
     */
    public AssetInfoPoliceCar() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "352", "76"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "353", "97"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "404", "312"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "682", "312"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "581", "77"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "445", "119"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "547", "224")
        };
        // @formatter:on
    }
}
