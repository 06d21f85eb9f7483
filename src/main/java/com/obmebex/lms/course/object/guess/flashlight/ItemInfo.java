package com.obmebex.lms.course.object.guess.flashlight;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The choices (select_&lt;name&gt;.png in the game's folder); an answer also has &lt;name&gt;.txt, the
 * picture hidden in the dark.
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("cat"),
                new JadeItemInfo("dog"),
                new JadeItemInfo("pig"),
                new JadeItemInfo("cow"),
                new JadeItemInfo("hen"),
                new JadeItemInfo("fox")
        };
    }
}
