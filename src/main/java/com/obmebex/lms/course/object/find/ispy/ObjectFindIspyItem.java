/*
 * Builds the item list for one round. Three tags are formed from the game's content name with the
 * suffixes _1, _2 and _3, and they are handed with MAX_ITEMS to the inherited createItemInfos,
 * whose list becomes the returned array.
 */
package com.obmebex.lms.course.object.find.ispy;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.List;

/**
 * Jade 物品
 */
public class ObjectFindIspyItem extends JadeItem {

    public static final int ATTRIBUTE_PRIMARY_TAG = 0;
    public static final int ATTRIBUTE_SECONDARY_TAG = 1;
    public static final int ATTRIBUTE_SIZE = 2;

    static final int TAG_COUNT = 3;

    /**
     * ObjectFindIspyWorld lays items out in rows of 7, then 6 shifted by half a column, then the
     * rest.
     */
    static final int ITEMS_PER_ROW = 7;
    static final int MAX_ITEMS = 20;

    public ObjectFindIspyItem(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeItemInfo[] createItemInfos() {
        String baseName = getGame().getContentName();

        String[] tags = new String[]{
                baseName + "_1",
                baseName + "_2",
                baseName + "_3"};

        List<JadeItemInfo> itemInfos = createItemInfos(tags, MAX_ITEMS);
        return itemInfos.toArray(new JadeItemInfo[0]);
    }
}
