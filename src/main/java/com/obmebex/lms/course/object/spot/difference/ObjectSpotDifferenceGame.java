/*
 * Hands out one shared spot-the-difference game through getInstance, held by a weak reference so
 * it can be collected; getAssetType returns AssetInfo.TYPE.
 */
package com.obmebex.lms.course.object.spot.difference;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectSpotDifferenceGame extends BaseEnglishGame<ObjectSpotDifferenceWorld, ObjectSpotDifferenceAsset> {
	private static WeakReference<ObjectSpotDifferenceGame> instance;

	public static ObjectSpotDifferenceGame getInstance () {
		// When the reference was never set or has been cleared, a new game is made and cached.
		ObjectSpotDifferenceGame game = instance == null ? null : instance.get();

		if (game == null) {
			game = new ObjectSpotDifferenceGame();
			instance = new WeakReference<ObjectSpotDifferenceGame>(game);
		}

		return game;
	}

	@Override
	public String getAssetType () {
		return AssetInfo.TYPE;
	}
}
