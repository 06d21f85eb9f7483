/*
 * getInstance returns one shared ObjectPatchSceneGame held only through a weak reference,
 * rebuilding it whenever the old one has been collected. getAssetType reports AssetInfo.TYPE.
 */
package com.obmebex.lms.course.object.patch.scene;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectPatchSceneGame extends BaseEnglishGame<ObjectPatchSceneWorld, ObjectPatchSceneAsset> {
	
	// 单一实例
	private static WeakReference<ObjectPatchSceneGame> instance;

	/**
	 * @return 单一实例
	 */
	public static ObjectPatchSceneGame getInstance() {
		ObjectPatchSceneGame g = instance == null ? null : instance.get();
		if (g == null) {
			g = new ObjectPatchSceneGame();
			instance = new WeakReference<ObjectPatchSceneGame>(g);
		}
		return g;
	}

    @Override
    public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
