/*
 * Game entry for the block matching activity, typed to its world and asset classes.
 */
package com.obmebex.lms.course.initial.match.block;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class InitialMatchBlockGame extends BaseEnglishGame<InitialMatchBlockWorld, InitialMatchBlockAsset> {

	private static WeakReference<InitialMatchBlockGame> instanceRef;

	public static InitialMatchBlockGame getInstance() {
		// Reuses the instance while something still holds it; on the first call, or once it has
		// been collected, a fresh game is built and cached weakly.
		InitialMatchBlockGame game = instanceRef == null ? null : instanceRef.get();
		if (game == null) {
			game = new InitialMatchBlockGame();
			instanceRef = new WeakReference<InitialMatchBlockGame>(game);
		}

		return game;
	}
	
    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
      
}
