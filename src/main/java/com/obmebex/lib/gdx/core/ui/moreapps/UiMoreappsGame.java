package com.obmebex.lib.gdx.core.ui.moreapps;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

/**
 * The screen of the maker's other apps. The app never opens it; worlds only compare games with
 * it (no cloud transition to or from it).
 */
public class UiMoreappsGame extends JadeGame<JadeWorld, JadeAsset> {

    private static UiMoreappsGame instance;

    public static UiMoreappsGame getInstance() {
        if (instance == null) {
            instance = new UiMoreappsGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return "ui.moreapps";
    }

    @Override
    public String getModuleName() {
        return "core";
    }
}
