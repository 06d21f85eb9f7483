package com.obmebex.lms.course.letter.find.stocking;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The words that may hang in the stockings: the lesson's words (arguments 1 on) and others drawn
 * to fill the NUM_SOCKS stockings. Each has its picture "<name>.png" and card "card_<name>.png"
 * in the game's folder and its voice in the English voices.
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("ant"),
                new JadeItemInfo("apple"),
                new JadeItemInfo("arm"),
                new JadeItemInfo("axe"),
                new JadeItemInfo("bus"),
                new JadeItemInfo("cat"),
                new JadeItemInfo("dog"),
                new JadeItemInfo("egg"),
                new JadeItemInfo("fox"),
                new JadeItemInfo("hat"),
                new JadeItemInfo("pig"),
                new JadeItemInfo("sun"),
        };
    }
}
