package com.obmebex.lms.course.object.find.identical;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The words the other cards show (their pictures are regions of the game's static.txt named like
 * the word): twelve are drawn for each round, none of them a word to find.
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("bag"),
                new JadeItemInfo("bed"),
                new JadeItemInfo("box"),
                new JadeItemInfo("bus"),
                new JadeItemInfo("cup"),
                new JadeItemInfo("egg"),
                new JadeItemInfo("fan"),
                new JadeItemInfo("hat"),
                new JadeItemInfo("pen"),
                new JadeItemInfo("pig"),
                new JadeItemInfo("sun"),
                new JadeItemInfo("toy")
        };
    }
}
