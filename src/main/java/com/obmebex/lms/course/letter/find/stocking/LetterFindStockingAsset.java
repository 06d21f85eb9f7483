/*
 * Lists the stocking game's assets: the base set, a card_ image for each item info the game's item
 * returns, and a voice clip for every argument. It also loads the Century Gothic font after the
 * base load, for the sock labels.
 */
package com.obmebex.lms.course.letter.find.stocking;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishAsset;
import com.obmebex.lms.course.CourseAssetInfos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LetterFindStockingAsset extends BaseEnglishAsset {

    public Font centuryFont;

    public LetterFindStockingAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> targets = new ArrayList<JadeAssetInfo>();

        targets.addAll(Arrays.asList(super.getAssetInfos()));

        targets.addAll(Arrays.asList(CourseAssetInfos.createImageAssets(getGame().getItem().getItemInfos(), "card_")));

        for (int i = 0; i < getGame().getArguments().length; i++) {
            targets.add(CourseAssetInfos.createVoiceAudio(getGame().getArguments()[i]));
        }

        return targets.toArray(new JadeAssetInfo[targets.size()]);
    }

    @Override
    public void load() {
        super.load();
        // The world casts its asset to this class to read centuryFont, so this field must be set
        // before onEnter builds the labels.
        centuryFont = loadFont("shared/font/century_gothic.ttf");
    }
}
