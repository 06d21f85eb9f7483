/*
 * Keeps one shared game instance behind a WeakReference, which entities and worlds reach through
 * getInstance.
 */
package com.obmebex.lms.course.object.guess.web;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectGuessWebGame extends BaseEnglishGame<ObjectGuessWebWorld, ObjectGuessWebAsset> {
	// 单例
	private static WeakReference<ObjectGuessWebGame> instance;

	/** @return 获取单例. 第一次调用会生成新的实例. */
	public static ObjectGuessWebGame getInstance() {
		// When the old instance has been garbage-collected, get() returns null and a new game is
		// created.
		ObjectGuessWebGame gameInstance = instance == null ? null : instance.get();

		if (gameInstance == null) {
			gameInstance = new ObjectGuessWebGame();
			instance = new WeakReference<>(gameInstance);
		}

		return gameInstance;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}
}
