/*
 * Asset holder for the rhythm game that only forwards the game to BaseEnglishAsset.
 */
package com.obmebex.lms.course.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class LetterSongRhythmAsset extends BaseEnglishAsset {

	public LetterSongRhythmAsset (JadeGame<?, ?> game) {
		super(game);
	}

}
