package com.obmebex.lms.course.object.guess.web;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The choices (choice_&lt;name&gt;.png in the game's folder); an item also has &lt;name&gt;.txt with
 * the web the spider spins of it.
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("cat"),
                new JadeItemInfo("dog"),
                new JadeItemInfo("fish"),
                new JadeItemInfo("bird"),
                new JadeItemInfo("frog"),
                new JadeItemInfo("duck")
        };
    }
}
