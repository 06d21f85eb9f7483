package com.obmebex.lms.course.action.find.zoo;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ActionFindZooGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "action.find.zoo";

    public AssetInfo() {
        // The four backgrounds are pictures without an entity (the world draws one of them); the
        // eight animals are named as ActionFindZooWorld.ANIMALS, each skeleton holding "idle" and
        // the actions it can show; "text" is where the question is centred.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg_a", "IMAGE", "bg_a.png"),
                new JadeAssetInfo("bg_b", "IMAGE", "bg_b.png"),
                new JadeAssetInfo("bg_c", "IMAGE", "bg_c.png"),
                new JadeAssetInfo("bg_d", "IMAGE", "bg_d.png"),

                new JadeAssetInfo("elephant", "SPINE", "", "225c", "380c"),
                new JadeAssetInfo("lion", "SPINE", "", "475c", "380c"),
                new JadeAssetInfo("raccoon", "SPINE", "", "725c", "380c"),
                new JadeAssetInfo("hedgehog", "SPINE", "", "975c", "380c"),
                new JadeAssetInfo("cat", "SPINE", "", "225c", "640c"),
                new JadeAssetInfo("pig", "SPINE", "", "475c", "640c"),
                new JadeAssetInfo("dog", "SPINE", "", "725c", "640c"),
                new JadeAssetInfo("monkey", "SPINE", "", "975c", "640c"),

                new JadeAssetInfo("text", "POSITION", "", "600c", "120c"),
        };
    }
}
