package com.obmebex.lms.course.food.story.blend;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The fruits of the juice story. Attribute 0 "no" marks a fruit that may fill the fridge beside
 * the two fruits of the mixed juice (fruit_a, the apple, and fruit_b, the banana).
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("fruit_a", "yes"),
                new JadeItemInfo("fruit_b", "yes"),
                new JadeItemInfo("apple", "yes"),
                new JadeItemInfo("banana", "yes"),
                new JadeItemInfo("grapes", "no"),
                new JadeItemInfo("kiwi", "no"),
                new JadeItemInfo("orange", "no"),
                new JadeItemInfo("pear", "no"),
                new JadeItemInfo("lemon", "no"),
                new JadeItemInfo("mango", "no"),
                new JadeItemInfo("peach", "no"),
                new JadeItemInfo("cherry", "no"),
        };
    }
}
