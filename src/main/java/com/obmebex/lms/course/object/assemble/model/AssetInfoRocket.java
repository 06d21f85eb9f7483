/*
 * Position table for the rocket: the frame entry and the six display images a to f, each
 * coordinate ending in c as in the mailbox table.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoRocket extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * e_display has the largest x here, at 829c, which is 257 beyond the frame's 572c.
     */
    public AssetInfoRocket() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "572c", "262c"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "353c", "271c"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "481c", "161c"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "495c", "363c"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "619c", "248c"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "829c", "241c"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "686c", "249c")
        };
        // @formatter:on
    }
}
