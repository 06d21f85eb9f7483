/*
 * Passes the game to the base English asset constructor and adds nothing else.
 */
package com.obmebex.lms.course.antonym.find.hippo;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

/**
 * 工程资源引用类
 *
 */
public class AntonymFindHippoAsset extends BaseEnglishAsset {

	public AntonymFindHippoAsset(JadeGame<?, ?> game) {
		super(game);
	}

}
