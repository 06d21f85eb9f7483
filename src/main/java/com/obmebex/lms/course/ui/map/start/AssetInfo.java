package com.obmebex.lms.course.ui.map.start;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of the start map: the introduction animation (its events cue the intro voices, found by
 * name in the game folder).
 */
public class AssetInfo extends JadeAssetInfo {
    public static String TYPE = "ui.map.start";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("introduction", "SPINE", "", "0", "0")
        };
    }
}
