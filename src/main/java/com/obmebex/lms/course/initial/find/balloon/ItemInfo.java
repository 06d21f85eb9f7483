package com.obmebex.lms.course.initial.find.balloon;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The words the balloons may carry when they carry none of the lesson's: each entry is a word
 * (its picture "<word>.png" and voice are in the game's folder) and its initial.
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("apple", "a"),
                new JadeItemInfo("cat", "c"),
                new JadeItemInfo("dog", "d"),
                new JadeItemInfo("egg", "e"),
                new JadeItemInfo("fish", "f"),
                new JadeItemInfo("sun", "s"),
        };
    }
}
