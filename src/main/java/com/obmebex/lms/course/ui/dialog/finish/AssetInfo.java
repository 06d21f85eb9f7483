package com.obmebex.lms.course.ui.dialog.finish;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the finish dialog: the board with its title, the character, three stars, the
 * ribbon and the three buttons (back to the map, again, next).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.finish";

    public AssetInfo() {
        super();

        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "", "600c", "420c"),
                new JadeAssetInfo("finish", "IMAGE", "", "600c", "240c"),
                new JadeAssetInfo("yangyang", "SPINE", "", "300c", "460c"),

                new JadeAssetInfo("star_a", "SPINE", "star.skel", "480c", "360c"),
                new JadeAssetInfo("star_b", "SPINE", "star.skel", "600c", "340c"),
                new JadeAssetInfo("star_c", "SPINE", "star.skel", "720c", "360c"),

                new JadeAssetInfo("button_map", "BUTTON", "", "460c", "560c"),
                new JadeAssetInfo("button_again", "BUTTON", "", "600c", "560c"),
                new JadeAssetInfo("button_next", "BUTTON", "", "740c", "560c"),

                new JadeAssetInfo("ribbon", "SPINE", "", "600c", "!0"),

                new JadeAssetInfo("button_2", "SOUND", "//core/effect/button_2.mp3"),
                new JadeAssetInfo("star_5", "SOUND", "star_5.mp3")
        };
    }
}
