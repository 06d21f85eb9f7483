/*
 * getInstance returns one shared ObjectMemoryRobotGame that is held only through a weak reference,
 * so a fresh instance is built whenever the previous one has been garbage collected. getAssetType
 * reports AssetInfo.TYPE.
 */
package com.obmebex.lms.course.object.memory.robot;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectMemoryRobotGame extends BaseEnglishGame<ObjectMemoryRobotWorld, ObjectMemoryRobotAsset> {
	
	// 单一实例
	private static WeakReference<ObjectMemoryRobotGame> instance;

	/**
	 * @return 单一实例
	 */
	public static ObjectMemoryRobotGame getInstance() {
		ObjectMemoryRobotGame g = instance == null ? null : instance.get();
		if (g == null) {
			g = new ObjectMemoryRobotGame();
			instance = new WeakReference<ObjectMemoryRobotGame>(g);
		}
		return g;
	}
	
    @Override
    public String getAssetType () {
        return AssetInfo.TYPE;
    }
}
