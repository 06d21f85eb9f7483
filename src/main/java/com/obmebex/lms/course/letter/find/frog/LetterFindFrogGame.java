/*
 * Supplies one shared letter-finding frog game, held through a weak reference so it can be
 * collected and later rebuilt, and reports its asset type.
 */
package com.obmebex.lms.course.letter.find.frog;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class LetterFindFrogGame extends BaseEnglishGame<LetterFindFrogWorld, LetterFindFrogAsset> {
	private static WeakReference<LetterFindFrogGame> instanceRef;

	public static LetterFindFrogGame getInstance() {
		// A reference that was never set or has been cleared yields a fresh instance, which
		// becomes the stored one.
		LetterFindFrogGame instance = instanceRef == null ? null : instanceRef.get();
		if (instance == null) {
			instance = new LetterFindFrogGame();
			instanceRef = new WeakReference<LetterFindFrogGame>(instance);
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
