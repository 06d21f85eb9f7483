/*
 * Loads the shared English assets and then the Century Gothic font that the zoo world uses for its
 * prompt text.
 */
package com.obmebex.lms.course.action.find.zoo;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishAsset;

/**
 * Asset configuration
 */
public class ActionFindZooAsset extends BaseEnglishAsset {

	public Font font;

	public ActionFindZooAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public void load() {
		// Base loading comes first.
		super.load();

		this.font = loadFont("shared/font/century_gothic.ttf");
	}

}
