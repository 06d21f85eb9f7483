package com.obmebex.lms.course.object.find.claw;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The objects the claw machine may show: each entry is a word (its picture &lt;word&gt;.png and
 * its voice are in the game's folder).
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("apple"),
                new JadeItemInfo("ball"),
                new JadeItemInfo("car"),
                new JadeItemInfo("cat"),
                new JadeItemInfo("dog"),
                new JadeItemInfo("fish")
        };
    }
}
