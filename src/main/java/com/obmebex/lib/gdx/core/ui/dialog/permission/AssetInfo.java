package com.obmebex.lib.gdx.core.ui.dialog.permission;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the permission dialog: a panel with the privacy and permission text, and the agree button.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.permission";

    public AssetInfo() {
        super();

        data = new JadeAssetInfo[] {
                new JadeAssetInfo("panel", "IMAGE", "", "600c", "400c"),
                new JadeAssetInfo("agree", "IMAGE", "", "600c", "560c")
        };
    }
}
