/*
 * Supplies the shelf game as a lazily created instance held only through a weak reference, so a
 * new game is built whenever none exists yet or the old one has been garbage collected.
 */
package com.obmebex.lms.course.object.patch.shelf;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectPatchShelfGame extends BaseEnglishGame<ObjectPatchShelfWorld, ObjectPatchShelfAsset> {

	private static WeakReference<ObjectPatchShelfGame> instance;

	public static ObjectPatchShelfGame getInstance() {
		ObjectPatchShelfGame wr = (instance == null) ? null : instance.get();
		if (wr == null) {
			wr = new ObjectPatchShelfGame();
			instance = new WeakReference<ObjectPatchShelfGame>(wr);
		}
		return wr;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
