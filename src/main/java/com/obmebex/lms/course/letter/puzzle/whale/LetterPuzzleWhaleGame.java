/*
 * Lazily created singleton held through a weak reference. If the previous instance has been
 * garbage collected, getInstance builds a new game. The asset type comes from AssetInfo.TYPE.
 */
package com.obmebex.lms.course.letter.puzzle.whale;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class LetterPuzzleWhaleGame extends BaseEnglishGame<LetterPuzzleWhaleWorld, LetterPuzzleWhaleAsset> {

    private static WeakReference<LetterPuzzleWhaleGame> instanceRef;

    public static LetterPuzzleWhaleGame getInstance () {
        LetterPuzzleWhaleGame game = instanceRef == null ? null : instanceRef.get();

        if (game == null) {
            game = new LetterPuzzleWhaleGame();
            instanceRef = new WeakReference<LetterPuzzleWhaleGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType () {
        return AssetInfo.TYPE;
    }
}
