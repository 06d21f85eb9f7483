/*
 * Lists the assets to load for the box matching game from its arguments: four JSON text files and
 * one box texture for each argument letter.
 */
package com.obmebex.lms.course.letter.match.box;

import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class LetterMatchBoxAsset extends BaseEnglishAsset {

    public LetterMatchBoxAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        // Each letter contributes, in order, letter_1 to letter_4 .json and then box_letter.png.
        // Arguments b and d give ten entries, b's five followed by d's, and no arguments give an
        // empty array.
        List<JadeAssetInfo> infos = new ArrayList<JadeAssetInfo>();
        for (int i = 0; i < getGame().getArguments().length; i++) {
            String letter = getGame().getArguments()[i];
            infos.add(JadeAssetInfos.text(letter + "_1.json"));
            infos.add(JadeAssetInfos.text(letter + "_2.json"));
            infos.add(JadeAssetInfos.text(letter + "_3.json"));
            infos.add(JadeAssetInfos.text(letter + "_4.json"));
            infos.add(JadeAssetInfos.texture("box_" + letter + ".png"));
        }
        // The array is sized to the list, so toArray fills it instead of allocating a new one.
        JadeAssetInfo[] infoArray = new JadeAssetInfo[infos.size()];
        infoArray = infos.toArray(infoArray);
        return infoArray;
    }

}
