/*
 * Game entry point for the model-assembly activity; ObjectAssembleModelEntity calls getInstance to
 * reach the current world.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectAssembleModelGame extends BaseEnglishGame<ObjectAssembleModelWorld, ObjectAssembleModelAsset> {

	/**
	 * Held only weakly: once nothing else keeps the game, it may be collected, and the next
	 * getInstance call builds and stores a new one.
	 */
	private static WeakReference<ObjectAssembleModelGame> instance;

	public static ObjectAssembleModelGame getInstance() {
		ObjectAssembleModelGame result = instance == null ? null : instance.get();

		if (result == null) {
			result = new ObjectAssembleModelGame();
			instance = new WeakReference<ObjectAssembleModelGame>(result);
		}

		return result;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
