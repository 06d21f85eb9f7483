/*
 * Builds the shuffled item list for the block grid: copies of the target from the first game
 * argument, padded with random distractors that avoid the target, plus a few extra random items.
 * The world fills its 12 cells from this list in order.
 */
package com.obmebex.lms.course.object.find.block;

import lib.game.core.util.Lists;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindBlockItem extends JadeItem {

	public ObjectFindBlockItem(JadeGame<?, ?> game) {
		super(game);
	}

	@Override 
	public List<JadeItemInfo> createItemInfos(String[] names, int numDistractors){
		List<JadeItemInfo> questions = new ArrayList<JadeItemInfo>();

		// Every name is looked up, so duplicate names give repeated entries.
		for(int i = 0; i < names.length; i++){
			questions.add(getItemInfo(names[i]));
		}

		// Pads the list with distractors until it holds numDistractors entries in total; a smaller
		// count adds none.
		while(questions.size() < numDistractors){
			questions.add(pickDistractor(names[0]));
		}

		Lists.shuffle(questions);

		return questions;
	}

	/**
	 * 随机抽取一个不包括 target 的单词
	 * 
	 * @return 一个 {@link JadeItemInfo}
	 */
	public JadeItemInfo pickDistractor(String targetName){
		// Keeps drawing until an item neither matches the target name nor lists it in its first
		// attribute.
		JadeItemInfo distractor = super.randomItemInfo();
		while(distractor.Name.equals(targetName) || distractor.Attributes[0].contains(targetName)){
			distractor = super.randomItemInfo();
		}
		return distractor;
	}

	/**
	 * 目标是相同个数的物体
	 */
	@Override
	public JadeItemInfo[] createItemInfos(){
		// With 4 columns and 3 rows this gives 6 copies of the target, padded to 12 entries: 6
		// targets and 6 distractors.
		String[] itemNames = new String[ObjectFindBlockWorld.NUM_COLUMNS * ObjectFindBlockWorld.NUM_ROWS / 2];
		for(int i = 0; i < itemNames.length; i++){
			itemNames[i] = getGame().getArguments()[0];
		}

		List<JadeItemInfo> infos = createItemInfos(itemNames, itemNames.length * 2);

		// 额外添加干扰项
		int numExtraDistractors = 5;
		// Five more random items follow the shuffled 12. They are not filtered against the target,
		// and the world uses them later for refills.
		infos.addAll(randomItemInfos(numExtraDistractors));
		return infos.toArray(new JadeItemInfo[infos.size()]);
	}
}
