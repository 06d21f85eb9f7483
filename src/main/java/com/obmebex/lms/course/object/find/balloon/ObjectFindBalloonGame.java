/*
 * Entry point of the balloon activity that ties its world and asset types together and reports the
 * shared asset type. getInstance reuses the held instance only while something else still
 * references it strongly, and otherwise builds a new one.
 */
package com.obmebex.lms.course.object.find.balloon;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectFindBalloonGame extends BaseEnglishGame<ObjectFindBalloonWorld, ObjectFindBalloonAsset> {
	private static WeakReference<ObjectFindBalloonGame> instance;

	/**
	 * The weak reference lets an unused game be collected; after that a later call creates a fresh
	 * instance.
	 */
	public static ObjectFindBalloonGame getInstance () {
		ObjectFindBalloonGame game = (instance == null ? null : instance.get());
		if (game == null) {
			game = new ObjectFindBalloonGame();
			instance = new WeakReference<ObjectFindBalloonGame>(game);
		}
		return game;
	}

	@Override
	public String getAssetType () {
		return AssetInfo.TYPE;
	}

}
