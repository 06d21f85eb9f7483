/*
 * Loads the tangram activity's assets: it runs the base English asset loading, then loads a
 * Century Gothic TrueType font into the public field used for the dialogue text.
 */
package com.obmebex.lms.course.object.puzzle.tangram;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectPuzzleTangramAsset extends BaseEnglishAsset {
	public ObjectPuzzleTangramAsset (JadeGame<?, ?> game) {
		super(game);
	}
	
	public Font font;
	
	@Override
	public void loadAssets () {
		super.loadAssets();
		font = loadFont("shared/font/century_gothic.ttf");
	}
}
