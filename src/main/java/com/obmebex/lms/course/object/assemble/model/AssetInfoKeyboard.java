/*
 * Position table for the keyboard: the frame entry and the six display images a to f, with
 * coordinates written as plain integer strings.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoKeyboard extends JadeAssetInfo {
    public static String TYPE = "object.assemble.model";

    /**
     * b_display, c_display and e_display all sit at y 227, and a_display at 356, 179 nearly
     * matches the frame at 354, 180.
     */
    public AssetInfoKeyboard() {
        // @formatter:off
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "354", "180"),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "356", "179"),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "380", "227"),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "412", "227"),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "438", "288"),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "651", "227"),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "525", "377")
        };
        // @formatter:on
    }
}
