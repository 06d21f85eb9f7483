/*
 * Position table for the telephone: the frame entry and the six display images a to f, each
 * coordinate ending in c as in the mailbox table.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoTelephone extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * f_display shares the frame's x of 590c and sits 95 lower in y, at 171c against 266c.
     */
    public AssetInfoTelephone() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "590c", "266c"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "600c", "307c"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "605c", "257c"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "693c", "287c"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "504c", "161c"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "681c", "159c"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "590c", "171c")
        };
        // @formatter:on
    }
}
