/*
 * Adds one text asset per item info, named after the item with a .txt suffix, to the base asset
 * list. The world later reads target frames from the matching "<name>.txt/<name>" path. Item infos
 * must already exist when this runs.
 */
package com.obmebex.lms.course.object.find.block;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindBlockAsset extends BaseEnglishAsset {

	public ObjectFindBlockAsset(JadeGame<?, ?> game){
		super(game);
	}

	@Override
	public JadeAssetInfo[] getAssetInfos(){
		List<JadeAssetInfo> infos = new ArrayList<JadeAssetInfo>();

		// 名称图片
		JadeItemInfo[] itemInfos = getGame().getItem().getItemInfos();
		for(int i = 0; i < itemInfos.length; i++){
			infos.add(JadeAssetInfos.text(itemInfos[i].Name + ".txt"));
		}

		// The per-item text assets are appended to the base asset infos rather than replacing
		// them.
		return merge(super.getAssetInfos(), infos.toArray(new JadeAssetInfo[infos.size()]));
	}

}
