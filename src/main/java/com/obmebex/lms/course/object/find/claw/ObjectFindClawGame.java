/*
 * Game entry for the claw activity. getInstance creates a game lazily and keeps it only through a
 * weak reference, so a later call builds a fresh game once no strong reference to the old one
 * remains.
 */
package com.obmebex.lms.course.object.find.claw;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectFindClawGame extends BaseEnglishGame<ObjectFindClawWorld, ObjectFindClawAsset> {

	private static WeakReference<ObjectFindClawGame> instanceRef;

	public static ObjectFindClawGame getInstance() {
		ObjectFindClawGame game = null;
		if (instanceRef != null) {
			game = instanceRef.get();
		}

		if (game == null) {
			game = new ObjectFindClawGame();
			instanceRef = new WeakReference<ObjectFindClawGame>(game);
		}

		return game;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
