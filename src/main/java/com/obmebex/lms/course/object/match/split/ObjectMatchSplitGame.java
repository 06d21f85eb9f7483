/*
 * Game entry point for the split matching scene, typed to its world and asset and reached through
 * one lazily created instance held by a weak reference.
 */
package com.obmebex.lms.course.object.match.split;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * 对物面板-分音节
 */
public class ObjectMatchSplitGame extends BaseEnglishGame<ObjectMatchSplitWorld, ObjectMatchSplitAsset> {

	private static WeakReference<ObjectMatchSplitGame> instanceRef;

	public static ObjectMatchSplitGame getInstance() {
		// A new game is built when none exists yet or the previous one has been garbage collected.
		ObjectMatchSplitGame instance = instanceRef == null ? null : instanceRef.get();
		if (instance == null) {
			instance = new ObjectMatchSplitGame();
			instanceRef = new WeakReference<ObjectMatchSplitGame>(instance);
		}
		return instance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
