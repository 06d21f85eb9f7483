/*
 * Position table for the ukulele: the frame entry and the six display images a to f, each
 * coordinate ending in c as in the mailbox table.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoUkulele extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * b_display at 607c, 264c sits 3 left of the frame's x of 610c and 8 further along y.
     */
    public AssetInfoUkulele() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "610c", "256c"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "782c", "95c"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "607c", "264c"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "541c", "262c"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "630c", "219c"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "446c", "308c"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "840c", "169c")
        };
        // @formatter:on
    }
}
