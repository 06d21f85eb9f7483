/*
 * Builds the supermarket item infos from the game arguments through the inherited createItemInfos;
 * ObjectFindSupermarketAsset reads them to add one image per item.
 */
package com.obmebex.lms.course.object.find.supermarket;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.List;

public class ObjectFindSupermarketItem extends JadeItem {

    public ObjectFindSupermarketItem(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeItemInfo[] createItemInfos() {
        List<JadeItemInfo> itemInfos = createItemInfos(getGame().getArguments(), 10);
        return itemInfos.toArray(new JadeItemInfo[itemInfos.size()]);
    }

}
