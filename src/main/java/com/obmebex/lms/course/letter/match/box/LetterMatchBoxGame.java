/*
 * Keeps the box matching game as a lazily created singleton behind a weak reference and reports
 * its asset type.
 */
package com.obmebex.lms.course.letter.match.box;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class LetterMatchBoxGame extends BaseEnglishGame<LetterMatchBoxWorld, LetterMatchBoxAsset> {

    private static WeakReference<LetterMatchBoxGame> instance;

    public static LetterMatchBoxGame getInstance() {
        // The live instance is returned while it is still reachable, and a null field or cleared
        // reference leads to a new game being created and stored.
        LetterMatchBoxGame tmInstance = instance == null ? null : instance.get();
        if (tmInstance == null) {
            tmInstance = new LetterMatchBoxGame();
            instance = new WeakReference<LetterMatchBoxGame>(tmInstance);
        }
        return tmInstance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
