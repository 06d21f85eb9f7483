/*
 * Position table for the jet: the frame entry and the six display images a to f, with coordinates
 * written as plain integer strings.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoJet extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * c_display shares the frame's x of 349 and sits 42 further along y, at 194 against 152.
     */
    public AssetInfoJet() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "349", "152"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "556", "374"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "451", "157"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "349", "194"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "537", "315"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "647", "154"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "437", "203")
        };
        // @formatter:on
    }
}
