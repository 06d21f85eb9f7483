/*
 * Entry point of the block activity that binds its world and asset types and reports the shared
 * asset type. getInstance reuses the instance only while it is still strongly referenced
 * elsewhere.
 */
package com.obmebex.lms.course.object.find.block;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectFindBlockGame extends BaseEnglishGame<ObjectFindBlockWorld, ObjectFindBlockAsset> {
	private static WeakReference<ObjectFindBlockGame> instance;

	/**
	 * If the weakly held game has been collected, a new one is created and stored.
	 */
	public static ObjectFindBlockGame getInstance(){
		ObjectFindBlockGame game = (instance == null ? null : instance.get());
		if(game == null){
			game = new ObjectFindBlockGame();
			instance = new WeakReference<ObjectFindBlockGame>(game);
		}
		return game;
	}

	@Override
	public String getAssetType(){
		return AssetInfo.TYPE;
	}
}
