package com.obmebex.lms.course.action.find.shelf;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ActionFindShelfGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "action.find.shelf";

    public AssetInfo() {
        // The world reads actor_a to actor_i by index (NUM_ACTORS, nine), three rows of three on
        // the shelf; each actor's skeleton holds "idle" and the states it can show. The bubble
        // and its item (the picture of the action, argument 0) are pinned to the top edge, the
        // curtains to the side edges.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("actor_a", "SPINE", "", "350c", "230c"),
                new JadeAssetInfo("actor_b", "SPINE", "", "600c", "230c"),
                new JadeAssetInfo("actor_c", "SPINE", "", "850c", "230c"),
                new JadeAssetInfo("actor_d", "SPINE", "", "350c", "450c"),
                new JadeAssetInfo("actor_e", "SPINE", "", "600c", "450c"),
                new JadeAssetInfo("actor_f", "SPINE", "", "850c", "450c"),
                new JadeAssetInfo("actor_g", "SPINE", "", "350c", "670c"),
                new JadeAssetInfo("actor_h", "SPINE", "", "600c", "670c"),
                new JadeAssetInfo("actor_i", "SPINE", "", "850c", "670c"),

                new JadeAssetInfo("bubble", "IMAGE", "", "20", "10"),
                new JadeAssetInfo("bubble_item", "IMAGE", "{0}.png", "95c", "80c"),
                new JadeAssetInfo("curtain_a", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("curtain_b", "IMAGE", "", "1080", "0"),

                new JadeAssetInfo("star", "SPINE", "[spine]/star"),
        };
    }
}
