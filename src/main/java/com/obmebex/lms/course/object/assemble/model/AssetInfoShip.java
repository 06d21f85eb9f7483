/*
 * Position table for the ship: the frame entry and the six display images a to f, each coordinate
 * ending in c as in the mailbox table.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoShip extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * e_display at 604c, 287c is 1 off the frame's x of 605c and 72 further along y.
     */
    public AssetInfoShip() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "605c", "215c"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "527c", "63c"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "544c", "164c"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "507c", "176c"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "592c", "166c"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "604c", "287c"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "474c", "269c")
        };
        // @formatter:on
    }
}
