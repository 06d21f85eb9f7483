package com.obmebex.lms.course.object.find.xray;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * The things in the gifts (&lt;name&gt;.txt in the game's folder holds the picture "item" and the
 * gift "gift", closed and seen by x-ray), each with the action (the animal's skin) it is shown with.
 */
public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("ball", "hold"),
                new JadeItemInfo("doll", "hold"),
                new JadeItemInfo("car", "hold"),
                new JadeItemInfo("kite", "hold"),
                new JadeItemInfo("drum", "hold"),
                new JadeItemInfo("book", "hold"),
                new JadeItemInfo("hat", "wear"),
                new JadeItemInfo("cup", "hold")
        };
    }
}
