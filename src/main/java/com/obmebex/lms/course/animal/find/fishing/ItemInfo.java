package com.obmebex.lms.course.animal.find.fishing;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The sea animals that may swim in the lake: the lesson's animal (argument 0) and the others
 * picked to fill the NUM_FISHES places; each has its skeleton "spine_<name>.json" (animation
 * "swim") in the game's folder.
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("fish"),
                new JadeItemInfo("crab"),
                new JadeItemInfo("octopus"),
                new JadeItemInfo("shark"),
                new JadeItemInfo("whale"),
                new JadeItemInfo("turtle"),
                new JadeItemInfo("dolphin"),
                new JadeItemInfo("seal"),
                new JadeItemInfo("starfish"),
        };
    }
}
