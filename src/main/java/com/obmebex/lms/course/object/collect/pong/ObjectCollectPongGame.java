/*
 * Pong word game class. It reports its asset type and hands out a shared instance held only
 * through a weak reference.
 */
package com.obmebex.lms.course.object.collect.pong;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectCollectPongGame extends BaseEnglishGame<ObjectCollectPongWorld, ObjectCollectPongAsset> {
	private static WeakReference<ObjectCollectPongGame> instance;

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

	/**
	 * Reuses the instance while the weak reference still holds it. Otherwise it builds a new game
	 * and keeps a new weak reference to it, so callers may get a fresh object after garbage
	 * collection.
	 */
	public static ObjectCollectPongGame getInstance() {
		ObjectCollectPongGame game = null;
		if (instance != null) {
			game = instance.get();
		}
		if (game == null) {
			game = new ObjectCollectPongGame();
			instance = new WeakReference<ObjectCollectPongGame>(game);
		}
		return game;
	}
}
