package com.obmebex.lms.course.tool.collect.garage;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the garage. The tool (argument 0: "wheel" or "toolbox") picks the layout of the
 * shelf, the select items and the hangers from AssetInfoWheel or AssetInfoToolbox, merged over
 * this table.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "tool.collect.garage";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("throw_1", "SOUND", "throw_1.mp3", "", ""),
        };
    }
}
