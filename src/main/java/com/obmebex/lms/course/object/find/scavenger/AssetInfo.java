package com.obmebex.lms.course.object.find.scavenger;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectFindScavengerGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.find.scavenger";

    public AssetInfo() {
        // The world counts the pairs container_a/container_item_a, container_b/container_item_b ...
        // from a without gaps (at most MAX_CONTAINERS, ten) and reads decoration_a to decoration_c
        // when they exist. Containers and decorations are skeletons with "idle" and "open"; the
        // star has the skin "silver_star" and the animation "shine". An item place is where the
        // found picture (<argument 0>_<item>.png) appears, over its container.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),

                new JadeAssetInfo("container_a", "SPINE", "container", "250c", "330c"),
                new JadeAssetInfo("container_b", "SPINE", "container", "600c", "330c"),
                new JadeAssetInfo("container_c", "SPINE", "container", "950c", "330c"),
                new JadeAssetInfo("container_d", "SPINE", "container", "250c", "620c"),
                new JadeAssetInfo("container_e", "SPINE", "container", "600c", "620c"),
                new JadeAssetInfo("container_f", "SPINE", "container", "950c", "620c"),
                new JadeAssetInfo("container_item_a", "POSITION", "", "250c", "250c"),
                new JadeAssetInfo("container_item_b", "POSITION", "", "600c", "250c"),
                new JadeAssetInfo("container_item_c", "POSITION", "", "950c", "250c"),
                new JadeAssetInfo("container_item_d", "POSITION", "", "250c", "540c"),
                new JadeAssetInfo("container_item_e", "POSITION", "", "600c", "540c"),
                new JadeAssetInfo("container_item_f", "POSITION", "", "950c", "540c"),

                new JadeAssetInfo("decoration_a", "SPINE", "decoration", "80c", "720c"),

                new JadeAssetInfo("star", "SPINE", "[spine]/star", "600c", "400c"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
