/*
 * Lists one PNG texture for each game argument from index 2 onward, and loads a shared font on top
 * of the base assets.
 */
package com.obmebex.lms.course.initial.match.split;

import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class InitialMatchSplitAsset extends BaseEnglishAsset {

    public static final String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public Font font;

    public InitialMatchSplitAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {

        List<JadeAssetInfo> assets = new ArrayList<JadeAssetInfo>();
        // Indexes 0 and 1 hold the two letters read by the world, so they are skipped. Words "bat"
        // and "sun" become "bat.png" and "sun.png", and two or fewer arguments give an empty
        // array.
        for (int i = 2; i < this.getGame().getArguments().length; i++) {
            assets.add(JadeAssetInfos.texture(this.getGame().getArguments()[i] + ".png"));
        }
        return assets.toArray(new JadeAssetInfo[assets.size()]);
    }

    @Override
    public void load() {
        super.load();

        font = loadFont("shared/font/century_gothic.ttf");
    }
}
