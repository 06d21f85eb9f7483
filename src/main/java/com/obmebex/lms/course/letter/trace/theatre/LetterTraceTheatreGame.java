/*
 * Provides one shared letter-trace game, created on demand and held only through a weak reference,
 * which reports AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.course.letter.trace.theatre;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class LetterTraceTheatreGame extends BaseEnglishGame<LetterTraceTheatreWorld, LetterTraceTheatreAsset> {

	private static WeakReference<LetterTraceTheatreGame> instanceRef;

    public static LetterTraceTheatreGame getInstance() {
        // If no instance exists yet, or the earlier one has been garbage-collected, a fresh one is
        // created and remembered.
        LetterTraceTheatreGame instance = (instanceRef == null) ? null : instanceRef.get();
        if (instance == null) {
            instance = new LetterTraceTheatreGame();
			instanceRef = new WeakReference<LetterTraceTheatreGame>(instance);
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
