/*
 * Game entry for the find-identical activity, binding its world and asset types together and
 * reporting AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.course.object.find.identical;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectFindIdenticalGame extends BaseEnglishGame<ObjectFindIdenticalWorld, ObjectFindIdenticalAsset> {

	private static WeakReference<ObjectFindIdenticalGame> instance;

	public static ObjectFindIdenticalGame getInstance() {
		// The instance is reused only while something else still holds it strongly; once it has
		// been collected, a new game is created and cached weakly again.
		ObjectFindIdenticalGame game = instance == null ? null : instance.get();
		if (game == null) {
			game = new ObjectFindIdenticalGame();
			instance = new WeakReference<ObjectFindIdenticalGame>(game);
		}
		return game;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
