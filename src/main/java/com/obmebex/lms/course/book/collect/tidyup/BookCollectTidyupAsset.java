/*
 * Holds this game's assets; it only passes the game to the English base asset class.
 */
package com.obmebex.lms.course.book.collect.tidyup;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

public class BookCollectTidyupAsset extends BaseEnglishAsset {

	public BookCollectTidyupAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
