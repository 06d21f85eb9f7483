package com.obmebex.lms.course.object.find.supermarket;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The goods on the shelves (item_&lt;name&gt;.png in the game's folder, and the voice of each).
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("apple"),
                new JadeItemInfo("banana"),
                new JadeItemInfo("bread"),
                new JadeItemInfo("milk"),
                new JadeItemInfo("egg"),
                new JadeItemInfo("cheese"),
                new JadeItemInfo("carrot"),
                new JadeItemInfo("fish"),
                new JadeItemInfo("juice"),
                new JadeItemInfo("rice")
        };
    }
}
