/*
 * Game entry for the start map that pairs its world and asset types and hands out a lazily created
 * instance.
 */
package com.obmebex.lms.course.ui.map.start;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class UiMapStartGame extends BaseEnglishGame<UiMapStartWorld, UiMapStartAsset> {

    private static WeakReference<UiMapStartGame> instanceRef;

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    /**
     * The instance is held only weakly. Once nothing else refers to it, it can be collected, and
     * the next call builds a fresh game.
     */
    public static UiMapStartGame getInstance() {
        UiMapStartGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = new UiMapStartGame();
            instanceRef = new WeakReference<>(instance);
        }
        return instance;
    }

}
