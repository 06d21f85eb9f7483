/*
 * Gives one shared game instance, created lazily and held through a weak reference. Once the old
 * instance has been garbage-collected, the next call builds and stores a new one.
 */
package com.obmebex.lms.course.animal.find.post;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class AnimalFindPostGame extends BaseEnglishGame<AnimalFindPostWorld, AnimalFindPostAsset> {

	private static WeakReference<AnimalFindPostGame> instance;

	public static AnimalFindPostGame getInstance() {
		AnimalFindPostGame result = null;

		// The assignment inside the condition reads the reference only once, so a collection
		// between the check and the return cannot yield null.
		if (instance == null || (result = instance.get()) == null) {
			result = new AnimalFindPostGame();
			instance = new WeakReference<AnimalFindPostGame>(result);
		}

		return result;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
