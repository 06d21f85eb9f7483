/*
 * Game entry for the jigsaw activity, typed to its world and asset classes.
 */
package com.obmebex.lms.course.initial.match.jigsaw;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class InitialMatchJigsawGame extends BaseEnglishGame<InitialMatchJigsawWorld, InitialMatchJigsawAsset> {

	private static WeakReference<InitialMatchJigsawGame> instanceRef;

	public static InitialMatchJigsawGame getInstance() {
		// Keeps at most one reachable instance: returns it while it is still held, otherwise
		// builds a new game and caches it weakly.
		InitialMatchJigsawGame game = instanceRef == null ? null : instanceRef.get();
		if (game == null) {
			game = new InitialMatchJigsawGame();
			instanceRef = new WeakReference<InitialMatchJigsawGame>(game);
		}

		return game;
	}
	
    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
      
}
