/*
 * Hands out one shared tangram game through getInstance, held only by a weak reference so it can
 * be collected; the asset type comes from AssetInfo.TYPE.
 */
package com.obmebex.lms.course.object.puzzle.tangram;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectPuzzleTangramGame extends BaseEnglishGame<ObjectPuzzleTangramWorld, ObjectPuzzleTangramAsset> {
	private static WeakReference<ObjectPuzzleTangramGame> instance;
	
	public static ObjectPuzzleTangramGame getInstance () {
		// When the reference was never set or has been cleared, this yields null, so a new game is
		// built and cached.
		ObjectPuzzleTangramGame game = instance == null ? null : instance.get();
		
		if (game == null) {
			game = new ObjectPuzzleTangramGame();
			instance = new WeakReference<ObjectPuzzleTangramGame>(game);
		}
		
		return game;
	}
	
	@Override
	public String getAssetType () {
		return AssetInfo.TYPE;
	}
}
