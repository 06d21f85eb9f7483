/*
 * Gives access to one lazily created game through a weak reference. getInstance returns the live
 * instance if it has not been collected, and otherwise creates and records a new one.
 */
package com.obmebex.lms.course.object.align.marble;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectAlignMarbleGame extends BaseEnglishGame<ObjectAlignMarbleWorld, ObjectAlignMarbleAsset> {

	private static WeakReference<ObjectAlignMarbleGame> instance;

	public static ObjectAlignMarbleGame getInstance() {
		ObjectAlignMarbleGame game = instance == null ? null : instance.get();

		if (game == null) {
			game = new ObjectAlignMarbleGame();
			instance = new WeakReference<ObjectAlignMarbleGame>(game);
		}

		return game;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
