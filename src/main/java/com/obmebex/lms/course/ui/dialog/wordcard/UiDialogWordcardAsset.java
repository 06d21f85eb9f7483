/*
 * Supplies the assets the wordcard dialog loads besides its layout: a shared font and the letter
 * texture chosen by the game's first argument. The word cards later load the same font path, so
 * the two strings must stay in step.
 */
package com.obmebex.lms.course.ui.dialog.wordcard;

import com.obmebex.gdx.jade.JadeAssetInfos;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lms.course.BaseEnglishAsset;

import java.util.ArrayList;
import java.util.List;

public class UiDialogWordcardAsset extends DialogAsset {

    public UiDialogWordcardAsset(DialogGame<?, ?> game) {
        super(game, BaseEnglishAsset.getAssetFileType());
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();
        UiDialogWordcardItem item = (UiDialogWordcardItem) getGame().getItem();
        list.add(JadeAssetInfos.font("shared/font/source_sans_pro_regular.ttf"));
        // For a first argument of "b" this adds letterb.png. The argument array must hold at least
        // one element, or the indexing throws.
        list.add(JadeAssetInfos.texture("letter" + getGame().getArguments()[0] + ".png"));
        return list.toArray(new JadeAssetInfo[0]);
    }
}
