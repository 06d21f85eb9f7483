package com.obmebex.lms.course.animal.collect.jungle;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by AnimalCollectJungleGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "animal.collect.jungle";

    public AssetInfo() {
        // The level (argument 0) names its properties file: "name" (or "special_name") for the
        // intro, and animal_a to animal_g (or special_animal_<c>) for the word said when that
        // animal is collected. Seven hidden animals obj_a to obj_g (frames of animals.txt) each go
        // to their icon (icon_a to icon_g, three levels: shadow, -, found) in the bar at the top;
        // sound_a to sound_g are the animals' optional sounds. fg_a and fg_b are the foreground,
        // the first pinned to the top edge.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("level", "TEXT", "{0}.json"),

                new JadeAssetInfo("obj_a", "ANIMATION", "animals.txt/obj_a", "150c", "420c"),
                new JadeAssetInfo("obj_b", "ANIMATION", "animals.txt/obj_b", "330c", "620c"),
                new JadeAssetInfo("obj_c", "ANIMATION", "animals.txt/obj_c", "480c", "330c"),
                new JadeAssetInfo("obj_d", "ANIMATION", "animals.txt/obj_d", "640c", "560c"),
                new JadeAssetInfo("obj_e", "ANIMATION", "animals.txt/obj_e", "790c", "380c"),
                new JadeAssetInfo("obj_f", "ANIMATION", "animals.txt/obj_f", "930c", "640c"),
                new JadeAssetInfo("obj_g", "ANIMATION", "animals.txt/obj_g", "1070c", "450c"),

                new JadeAssetInfo("icon_a", "LIST", "icons.txt/icon_a", "240c", "60c"),
                new JadeAssetInfo("icon_b", "LIST", "icons.txt/icon_b", "360c", "60c"),
                new JadeAssetInfo("icon_c", "LIST", "icons.txt/icon_c", "480c", "60c"),
                new JadeAssetInfo("icon_d", "LIST", "icons.txt/icon_d", "600c", "60c"),
                new JadeAssetInfo("icon_e", "LIST", "icons.txt/icon_e", "720c", "60c"),
                new JadeAssetInfo("icon_f", "LIST", "icons.txt/icon_f", "840c", "60c"),
                new JadeAssetInfo("icon_g", "LIST", "icons.txt/icon_g", "960c", "60c"),

                new JadeAssetInfo("fg_a", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("fg_b", "IMAGE", "", "0", "700"),

                new JadeAssetInfo("sound_a", "SOUND", "sound_a.mp3"),
                new JadeAssetInfo("sound_b", "SOUND", "sound_b.mp3"),
                new JadeAssetInfo("sound_c", "SOUND", "sound_c.mp3"),
                new JadeAssetInfo("sound_d", "SOUND", "sound_d.mp3"),
                new JadeAssetInfo("sound_e", "SOUND", "sound_e.mp3"),
                new JadeAssetInfo("sound_f", "SOUND", "sound_f.mp3"),
                new JadeAssetInfo("sound_g", "SOUND", "sound_g.mp3"),

                new JadeAssetInfo("star", "SPINE", "[spine]/star", "600c", "400c"),
        };
    }
}
