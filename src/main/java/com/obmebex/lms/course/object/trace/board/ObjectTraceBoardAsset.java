/*
 * Loads the base course assets, then the shared font that the trace board's world uses to draw the
 * number on each point mark.
 */
package com.obmebex.lms.course.object.trace.board;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectTraceBoardAsset extends BaseEnglishAsset {

	public Font font;

	public ObjectTraceBoardAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public void loadAssets() {
		super.loadAssets();

		font = loadFont("shared/font/century_gothic.ttf");
	}
}
