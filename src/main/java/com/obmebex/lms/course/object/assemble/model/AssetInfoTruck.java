/*
 * Position table for the truck: the frame entry and the six display images a to f, each coordinate
 * ending in c as in the mailbox table.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoTruck extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * b_display and f_display lie close together at x 799c and 806c, both well right of the
     * frame's 591c.
     */
    public AssetInfoTruck() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "591c", "267c"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "610c", "223c"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "799c", "169c"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "465c", "243c"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "627c", "329c"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "448c", "345c"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "806c", "343c")
        };
        // @formatter:on
    }
}
