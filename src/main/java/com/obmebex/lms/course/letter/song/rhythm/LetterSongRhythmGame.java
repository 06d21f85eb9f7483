/*
 * Supplies a shared rhythm game instance that is created lazily and held only weakly, and names
 * its asset type.
 */
package com.obmebex.lms.course.letter.song.rhythm;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class LetterSongRhythmGame extends BaseEnglishGame<LetterSongRhythmWorld, LetterSongRhythmAsset> {

	private static WeakReference<LetterSongRhythmGame> instanceRef;

	/**
	 * 获取游戏实例
	 */
	public static LetterSongRhythmGame getInstance() {
		// A missing or garbage-collected instance reads as null here, so a new game and a new weak
		// reference are made. The same object is returned only while something else holds it
		// strongly.
		LetterSongRhythmGame game = instanceRef == null ? null : instanceRef.get();
		if (game == null) {
			game = new LetterSongRhythmGame();
			instanceRef = new WeakReference<LetterSongRhythmGame>(game);
		}
		return game;
	}

	@Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

}
