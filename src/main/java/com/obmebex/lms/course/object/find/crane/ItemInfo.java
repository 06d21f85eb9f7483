package com.obmebex.lms.course.object.find.crane;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The objects the crane may load: each entry is a word (its picture &lt;word&gt;.png and its
 * voice are in the game's folder) and the words it must not be shown with (attribute 0).
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("apple", ""),
                new JadeItemInfo("ball", ""),
                new JadeItemInfo("car", ""),
                new JadeItemInfo("cat", ""),
                new JadeItemInfo("dog", ""),
                new JadeItemInfo("fish", "")
        };
    }
}
