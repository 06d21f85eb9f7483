/*
 * Position table for the train: the frame entry and the six display images a to f, each coordinate
 * ending in c as in the mailbox table.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoTrain extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * a_display and e_display differ by 1 in y, at 138c and 139c, but sit 185 apart in x.
     */
    public AssetInfoTrain() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "595c", "234c"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "389c", "138c"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "787c", "223c"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "795c", "377c"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "505c", "232c"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "574c", "139c"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "583c", "332c")
        };
        // @formatter:on
    }
}
