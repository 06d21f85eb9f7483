/*
 * Builds the load list for the robot letter game: one text file for each game argument, then one
 * letter texture for every entry in the game's first NUM_ANSWERS letter lists. These textures
 * match the letter_<letter>.png paths the world reads in loadChoices.
 */
package com.obmebex.lms.course.letter.find.robot;

import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class LetterFindRobotAsset extends BaseEnglishAsset {

    public LetterFindRobotAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> targets = new ArrayList<JadeAssetInfo>();

        LetterFindRobotGame robotGame = (LetterFindRobotGame) getGame();
        List<List<String>> letterLists = robotGame.getLetterLists();

        for (int i = 0; i < getGame().getArguments().length; i++) {
            targets.add(JadeAssetInfos.text(getGame().getArguments()[i] + ".txt"));
        }

        // The game's letter lists must already hold NUM_ANSWERS lists, or get(i) throws. A letter
        // that appears in several lists is queued once per appearance.
        for (int i = 0; i < LetterFindRobotWorld.NUM_ANSWERS; i++) {
            for (int j = 0; j < letterLists.get(i).size(); j++) {
                targets.add(JadeAssetInfos.texture("letter_" + letterLists.get(i).get(j) + ".png"));
            }
        }

        return targets.toArray(new JadeAssetInfo[targets.size()]);
    }
}
