package com.obmebex.lib.gdx.core.ui.splash;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the splash: its animation, centred, and its sound.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.splash";

    public AssetInfo() {
        super();

        data = new JadeAssetInfo[] {
                new JadeAssetInfo("splash", "SPINE", "", "600c", "400c"),
                new JadeAssetInfo("sfx_splash", "SOUND", "sfx_splash.ogg", "", "")
        };
    }
}
