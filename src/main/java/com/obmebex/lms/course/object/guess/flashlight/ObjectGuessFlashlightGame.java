/*
 * Provides the flashlight guessing game as a lazily created instance and names its asset type.
 */
package com.obmebex.lms.course.object.guess.flashlight;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectGuessFlashlightGame extends BaseEnglishGame<ObjectGuessFlashlightWorld, ObjectGuessFlashlightAsset> {

    /**
     * Held weakly, so once the game has been collected the next getInstance call builds and caches
     * a new instance.
     */
    private static WeakReference<ObjectGuessFlashlightGame> instance;

    public static ObjectGuessFlashlightGame getInstance() {
        ObjectGuessFlashlightGame game = instance == null ? null : instance.get();

        if (game == null) {
            game = new ObjectGuessFlashlightGame();
            instance = new WeakReference<ObjectGuessFlashlightGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
