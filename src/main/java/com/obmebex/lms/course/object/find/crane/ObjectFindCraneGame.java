/*
 * Keeps one crane game reachable through a weakly held static instance and reports its asset type.
 */
package com.obmebex.lms.course.object.find.crane;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectFindCraneGame extends BaseEnglishGame<ObjectFindCraneWorld, ObjectFindCraneAsset> {

	private static WeakReference<ObjectFindCraneGame> instance;

	/**
	 * Returns the cached game while something else still holds it strongly; otherwise it builds a
	 * new one and caches it weakly.
	 */
	public static ObjectFindCraneGame getInstance() {
		ObjectFindCraneGame result = instance == null ? null : instance.get();
		if (result == null) {
			result = new ObjectFindCraneGame();
			instance = new WeakReference<ObjectFindCraneGame>(result);
		}
		return result;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
