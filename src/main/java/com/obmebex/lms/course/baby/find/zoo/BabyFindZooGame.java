/*
 * Game class for the zoo activity, handed out as a weakly held single instance and reporting
 * AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.course.baby.find.zoo;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class BabyFindZooGame extends BaseEnglishGame<BabyFindZooWorld, BabyFindZooAsset> {

	private static WeakReference<BabyFindZooGame> instanceRef = null;

	/**
	 * 获取单例对象
	 */
	public static BabyFindZooGame getInstance() {
		BabyFindZooGame game = instanceRef == null ? null : instanceRef.get();

		// A cleared reference also lands here, so a fresh game replaces a collected one.
		if (game == null) {
			game = new BabyFindZooGame();
			instanceRef = new WeakReference<BabyFindZooGame>(game);
		}

		return game;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
