package com.obmebex.lms.course.ambulance.find.zoo;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by AmbulanceFindZooGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "ambulance.find.zoo";

    public AssetInfo() {
        // The four animals (AmbulanceFindZooWorld.ANIMAL_NAMES) stand on the left, each with
        // its frames <animal>_well (the entity), <animal>_hurt and <animal>_bandaged in
        // animals.txt; the ambulance (its frames, and wheels) drives in on the right, and the
        // door at the top slides up at each round. bg_b is pinned to the top edge.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg_b", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("door", "IMAGE", "", "80", "0"),

                new JadeAssetInfo("ambulance_open", "ANIMATION", "ambulance.txt/ambulance_open", "880c", "470c"),
                new JadeAssetInfo("ambulance_close", "ANIMATION", "ambulance.txt/ambulance_close"),
                new JadeAssetInfo("wheel_left", "IMAGE", "", "780c", "590c"),
                new JadeAssetInfo("wheel_right", "IMAGE", "", "980c", "590c"),

                new JadeAssetInfo("cat_well", "ANIMATION", "animals.txt/cat_well", "150c", "420c"),
                new JadeAssetInfo("elephant_well", "ANIMATION", "animals.txt/elephant_well", "400c", "420c"),
                new JadeAssetInfo("monkey_well", "ANIMATION", "animals.txt/monkey_well", "150c", "660c"),
                new JadeAssetInfo("dog_well", "ANIMATION", "animals.txt/dog_well", "400c", "660c"),
                new JadeAssetInfo("cat_hurt", "ANIMATION", "animals.txt/cat_hurt"),
                new JadeAssetInfo("elephant_hurt", "ANIMATION", "animals.txt/elephant_hurt"),
                new JadeAssetInfo("monkey_hurt", "ANIMATION", "animals.txt/monkey_hurt"),
                new JadeAssetInfo("dog_hurt", "ANIMATION", "animals.txt/dog_hurt"),
                new JadeAssetInfo("cat_bandaged", "ANIMATION", "animals.txt/cat_bandaged"),
                new JadeAssetInfo("elephant_bandaged", "ANIMATION", "animals.txt/elephant_bandaged"),
                new JadeAssetInfo("monkey_bandaged", "ANIMATION", "animals.txt/monkey_bandaged"),
                new JadeAssetInfo("dog_bandaged", "ANIMATION", "animals.txt/dog_bandaged"),

                new JadeAssetInfo("star", "SPINE", "[spine]/star", "600c", "400c"),
        };
    }
}
