package com.obmebex.lms.course.object.find.block;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The words the blocks may show: each entry is a word (its pictures are the atlas
 * &lt;word&gt;.txt of the game's folder), the words it must not be mixed with as a distractor
 * (attribute 0) and the other words that also count as finding it (attribute 1).
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("apple", "", ""),
                new JadeItemInfo("ball", "", ""),
                new JadeItemInfo("car", "", ""),
                new JadeItemInfo("cat", "", ""),
                new JadeItemInfo("dog", "", ""),
                new JadeItemInfo("fish", "", "")
        };
    }
}
