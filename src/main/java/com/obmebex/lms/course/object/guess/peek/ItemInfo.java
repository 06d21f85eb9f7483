package com.obmebex.lms.course.object.guess.peek;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The choices (select_&lt;name&gt;.png in the game's folder), each with the centre (x, y) where its
 * peek picture shows; a label also has &lt;name&gt;.txt with the "peek" and "appear" pictures.
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("cat", "400", "300"),
                new JadeItemInfo("dog", "400", "300"),
                new JadeItemInfo("pig", "400", "300"),
                new JadeItemInfo("cow", "400", "300"),
                new JadeItemInfo("hen", "400", "300"),
                new JadeItemInfo("fox", "400", "300")
        };
    }
}
