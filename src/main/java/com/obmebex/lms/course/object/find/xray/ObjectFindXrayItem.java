/*
 * Builds the item list as consecutive blocks, one for each game argument in argument order, each
 * filled by selectItemInfos with a count of 6. ObjectFindXrayWorld.startLevel reads level n's
 * gifts from positions n*6 to n*6+5, so this count must match NUM_GIFTS.
 */
package com.obmebex.lms.course.object.find.xray;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindXrayItem extends JadeItem {

    public ObjectFindXrayItem(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeItemInfo[] createItemInfos() {
        List<JadeItemInfo> itemInfoList = new ArrayList<JadeItemInfo>();

        for (int i = 0; i < getGame().getArguments().length; i++) {
            itemInfoList.addAll(selectItemInfos(getGame().getArguments()[i], 6));
        }

        return itemInfoList.toArray(new JadeItemInfo[itemInfoList.size()]);
    }
}
