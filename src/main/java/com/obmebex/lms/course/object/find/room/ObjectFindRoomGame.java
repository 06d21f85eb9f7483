/*
 * Keeps one game instance reachable through a weak reference. getInstance returns that instance
 * while something else still holds it, and builds and records a fresh one once it has been
 * collected or was never made. The course entities reach the world through this accessor, so they
 * depend on the game having been built here first.
 */
package com.obmebex.lms.course.object.find.room;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectFindRoomGame extends BaseEnglishGame<ObjectFindRoomWorld, ObjectFindRoomAsset> {

	private static WeakReference<ObjectFindRoomGame> instanceRef;

    public static ObjectFindRoomGame getInstance() {
		ObjectFindRoomGame game = (instanceRef == null) ? null : instanceRef.get();
		if (game == null) {
			game = new ObjectFindRoomGame();
			instanceRef = new WeakReference<ObjectFindRoomGame>(game);
		}
		return game;
    }

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
