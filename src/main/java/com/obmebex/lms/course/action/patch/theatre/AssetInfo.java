package com.obmebex.lms.course.action.patch.theatre;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ActionPatchTheatreGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "action.patch.theatre";

    public AssetInfo() {
        // The world reads select, shadow, board and display a to c by index (NUM_ITEMS, three):
        // the pieces sit on the boards at the right edge and are dragged onto their shadows on
        // the stage, where "action" (a skeleton with an animation per word) then plays; the
        // display pictures give the pieces their images and make no entity.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("action", "SPINE", "", "450c", "420c"),

                new JadeAssetInfo("shadow_a", "IMAGE", "", "330c", "300c"),
                new JadeAssetInfo("shadow_b", "IMAGE", "", "570c", "360c"),
                new JadeAssetInfo("shadow_c", "IMAGE", "", "450c", "560c"),

                new JadeAssetInfo("board_a", "IMAGE", "board.png", "1020c", "200c"),
                new JadeAssetInfo("board_b", "IMAGE", "board.png", "1020c", "400c"),
                new JadeAssetInfo("board_c", "IMAGE", "board.png", "1020c", "600c"),

                new JadeAssetInfo("select_a", "IMAGE", "", "1020c", "200c"),
                new JadeAssetInfo("select_b", "IMAGE", "", "1020c", "400c"),
                new JadeAssetInfo("select_c", "IMAGE", "", "1020c", "600c"),

                new JadeAssetInfo("display_a", "IMAGE", ""),
                new JadeAssetInfo("display_b", "IMAGE", ""),
                new JadeAssetInfo("display_c", "IMAGE", ""),

                new JadeAssetInfo("star", "SPINE", "[spine]/star", "450c", "420c"),
        };
    }
}
