/*
 * Gives access to one lazily created factory game through a weak reference, creating a new
 * instance whenever the previous one has been collected or never existed.
 */
package com.obmebex.lms.course.object.assemble.factory;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectAssembleFactoryGame extends BaseEnglishGame<ObjectAssembleFactoryWorld, ObjectAssembleFactoryAsset> {

	private static WeakReference<ObjectAssembleFactoryGame> instance;

	public static ObjectAssembleFactoryGame getInstance() {
		ObjectAssembleFactoryGame game = instance == null ? null : instance.get();

		if (game == null) {
			game = new ObjectAssembleFactoryGame();
			instance = new WeakReference<ObjectAssembleFactoryGame>(game);
		}

		return game;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
