package com.obmebex.lms.course.object.guess.peek;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectGuessPeekGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.guess.peek";

    public AssetInfo() {
        // board_a to board_d and select_a to select_d (NUM_CHOICES, four) are the boards and the
        // corners of the choices on them. The peek picture of a label is centred on the x, y of
        // its item; the door opens over it at door_offset (a vector, hence "!"). The door has
        // three levels (1 closed, 2 open); the box skeleton holds "close" and "open" and a slot
        // "item" that shows the answer.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),
                new JadeAssetInfo("box", "SPINE", "", "900c", "300c"),
                new JadeAssetInfo("door", "LIST", "static.txt/door", "0", "0"),
                new JadeAssetInfo("door_offset", "POSITION", "", "!-10", "!-10"),
                new JadeAssetInfo("check", "IMAGE", "", "860", "260"),

                new JadeAssetInfo("board_a", "IMAGE", "", "100", "560"),
                new JadeAssetInfo("board_b", "IMAGE", "", "370", "560"),
                new JadeAssetInfo("board_c", "IMAGE", "", "640", "560"),
                new JadeAssetInfo("board_d", "IMAGE", "", "910", "560"),
                new JadeAssetInfo("select_a", "POSITION", "", "120", "580"),
                new JadeAssetInfo("select_b", "POSITION", "", "390", "580"),
                new JadeAssetInfo("select_c", "POSITION", "", "660", "580"),
                new JadeAssetInfo("select_d", "POSITION", "", "930", "580"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
