/*
 * Passes the game to the base English asset constructor and adds nothing else.
 */
package com.obmebex.lms.course.antonym.match.jigsaw;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

/**
 * 课件资源
 *
 */
public class AntonymMatchJigsawAsset extends BaseEnglishAsset {

	public AntonymMatchJigsawAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
