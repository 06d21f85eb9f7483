/*
 * Keeps the submarine letter game as a lazily created singleton and reports its asset type.
 */
package com.obmebex.lms.course.letter.find.submarine;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class LetterFindSubmarineGame extends
		BaseEnglishGame<LetterFindSubmarineWorld, LetterFindSubmarineAsset> {

	/**
	 * A weak reference lets the game object be collected once nothing else holds it, and
	 * getInstance then builds a fresh one.
	 */
	private static WeakReference<LetterFindSubmarineGame> instance;

	public static LetterFindSubmarineGame getInstance() {
		// A null field and a cleared reference both mean there is no live instance, so a new game
		// is created and stored.
		LetterFindSubmarineGame tmInstance = instance == null ? null : instance
				.get();
		if (tmInstance == null) {
			tmInstance = new LetterFindSubmarineGame();
			instance = new WeakReference<LetterFindSubmarineGame>(tmInstance);
		}
		return tmInstance;
	}

	@Override
	public String getAssetType() {
		// Returns the AssetInfo.TYPE constant.
		return AssetInfo.TYPE;
	}

}
