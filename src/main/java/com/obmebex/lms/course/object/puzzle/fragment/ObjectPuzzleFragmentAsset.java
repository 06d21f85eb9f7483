/*
 * Loads the base English assets and then the shared Century Gothic font into the public font
 * field, which the fragment world reads for its dialogue text.
 */
package com.obmebex.lms.course.object.puzzle.fragment;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishAsset;

public class ObjectPuzzleFragmentAsset extends BaseEnglishAsset {

	public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public Font font;

	public ObjectPuzzleFragmentAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public void loadAssets() {
		super.loadAssets();

		font = loadFont("shared/font/century_gothic.ttf");
	}

}
