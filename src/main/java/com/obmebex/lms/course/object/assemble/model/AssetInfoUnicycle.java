/*
 * Position table for the unicycle: the frame entry and the six display images a to f, each
 * coordinate ending in c as in the mailbox table.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoUnicycle extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * b_display at 400c, 600c and c_display at 399c, 596c nearly coincide, and both are within 2
     * of the frame's x of 401c.
     */
    public AssetInfoUnicycle() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "401c", "520c"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "464c", "615c"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "400c", "600c"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "399c", "596c"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "394c", "477c"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "381c", "318c"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "335c", "560c")
        };
        // @formatter:on
    }
}
