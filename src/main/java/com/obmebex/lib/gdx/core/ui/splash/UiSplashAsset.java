package com.obmebex.lib.gdx.core.ui.splash;

import com.obmebex.gdx.jade.JadeAsset;

/**
 * The files of the splash (core/ui/splash).
 */
public class UiSplashAsset extends JadeAsset {

    public UiSplashAsset(UiSplashGame game) {
        super(game);
    }
}
