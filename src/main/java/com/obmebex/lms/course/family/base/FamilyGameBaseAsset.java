/*
 * Lists the shared assets for family games, appends them to the parent class's asset infos, and
 * returns the merged array. The list holds Spine animations, images with two extra placement
 * strings, sound effects, one music track, and ten digit images generated in a loop.
 */
package com.obmebex.lms.course.family.base;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class FamilyGameBaseAsset extends BaseEnglishAsset {

	public FamilyGameBaseAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public JadeAssetInfo[] getAssetInfos() {
		List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();

		list.add(new JadeAssetInfo("start", "SPINE", "/family/base/start.skel"));
		list.add(new JadeAssetInfo("winner", "SPINE", "/family/base/winner.skel"));
		list.add(new JadeAssetInfo("fireworks", "SPINE", "/family/base/fireworks.skel"));
		// The two trailing strings are passed to JadeAssetInfo unchanged; some images leave them
		// empty.
		list.add(new JadeAssetInfo("skip", "IMAGE", "/family/base/skip.png", "600c", "400c"));
		
		list.add(new JadeAssetInfo("start_button_1", "IMAGE", "/family/base/start_button_1.png", "", ""));
		list.add(new JadeAssetInfo("start_button_2", "IMAGE", "/family/base/start_button_2.png", "", ""));
		list.add(new JadeAssetInfo("rotate_hint", "IMAGE", "/family/base/rotate_hint.png", "600c", "400c"));
		list.add(new JadeAssetInfo("child", "IMAGE", "/family/base/child.png", "1050c", "400c"));
		list.add(new JadeAssetInfo("parent", "IMAGE", "/family/base/parent.png", "150c", "400c"));
		// One file is registered under two names, mask_parent and mask_child, whose first strings
		// match those of parent ("150c") and child ("1050c").
		list.add(new JadeAssetInfo("mask_parent", "IMAGE", "/family/base/mask.png", "150c", "400c"));
		list.add(new JadeAssetInfo("mask_child", "IMAGE", "/family/base/mask.png", "1050c", "400c"));
		
		list.add(new JadeAssetInfo("counting", "SOUND", "/family/base/counting.mp3", "", ""));
		list.add(new JadeAssetInfo("achievement", "SOUND", "/family/base/achievement.mp3", "", ""));
		list.add(new JadeAssetInfo("click_ui", "SOUND", "/family/base/click_ui.mp3", "", ""));
		list.add(new JadeAssetInfo("click", "SOUND", "/family/base/click.mp3", "", ""));
		list.add(new JadeAssetInfo("correct", "SOUND", "/family/base/correct.mp3", "", ""));
		list.add(new JadeAssetInfo("wrong_s", "SOUND", "/family/base/wrong_s.mp3", "", ""));

		
		// The only MUSIC entry; the entries above are SOUND.
		list.add(new JadeAssetInfo("bgm", "MUSIC", "/family/base/game_family_4.mp3", "", ""));
		
		
		// Creates score_number_0 through score_number_9; for example, i = 3 gives "score_number_3"
		// with the path "/family/base/number.txt/3".
		for (int i = 0; i < 10; i++) {
			list.add(new JadeAssetInfo("score_number_" + i, "IMAGE", "/family/base/number.txt/" + i, "", ""));	
		}
		// The parent's infos are passed to merge first, and this list second.
		return merge(super.getAssetInfos(), list.toArray(new JadeAssetInfo[0]));
	}

}
