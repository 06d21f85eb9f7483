/*
 * Declares the assets for the initial-letter train matching activity. It loads one PNG texture for
 * each game argument from index 2 onward, and a TrueType font after the base assets. The world
 * uses that font to draw the letter label on each cart.
 */
package com.obmebex.lms.course.initial.match.train;

import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.text.Font;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class InitialMatchTrainAsset extends BaseEnglishAsset {

    public static final String FONT_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    
    public Font font; // 字母

    public InitialMatchTrainAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> infos = new ArrayList<JadeAssetInfo>();
        
        // Arguments 0 and 1 are the two cart letters, so textures start at index 2. With fewer
        // than three arguments the returned array is empty.
        for (int i=2; i< getGame().getArguments().length; i++) {
            infos.add(JadeAssetInfos.texture(getGame().getArguments()[i]+".png"));
        }
        
        return infos.toArray(new JadeAssetInfo[infos.size()]);
    }
    
    @Override
    public void load() {
        super.load();
        this.font = loadFont("shared/font/century_gothic.ttf");
    }
}
