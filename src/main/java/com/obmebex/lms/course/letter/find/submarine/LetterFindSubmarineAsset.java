/*
 * Supplies the submarine letter-finding game's assets through the English asset base, adding
 * nothing of its own.
 */
package com.obmebex.lms.course.letter.find.submarine;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class LetterFindSubmarineAsset extends BaseEnglishAsset {

	public LetterFindSubmarineAsset(JadeGame<?, ?> game) {
		super(game);
	}
	
}
