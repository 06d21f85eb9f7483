package com.obmebex.lms.course.letter.find.submarine;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the letter submarine: the whale ship (levels: closed, open, waiting, leaving),
 * its fuel gauge of letters, the fan, the light and eight letters to drag: four of the letter to
 * find (argument 0), three of argument 1 and one of argument 2.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "letter.find.submarine";

    public AssetInfo() {
        super();

        data = new JadeAssetInfo[] {
                new JadeAssetInfo("background", "IMAGE", "background.png", "600c", "400c"),
                new JadeAssetInfo("light", "IMAGE", "", "850c", "400c"),
                new JadeAssetInfo("whaleship", "LIST", "", "850c", "420c"),
                new JadeAssetInfo("fan_animation", "ANIMATION", "static.txt/fan_animation", "1080c", "420c"),
                new JadeAssetInfo("letter", "LIST", "", "850c", "330c"),

                new JadeAssetInfo("letter_a", "SPINE", "letter_{0}.skel", "120c", "150c"),
                new JadeAssetInfo("letter_b", "SPINE", "letter_{0}.skel", "330c", "260c"),
                new JadeAssetInfo("letter_c", "SPINE", "letter_{0}.skel", "150c", "450c"),
                new JadeAssetInfo("letter_d", "SPINE", "letter_{0}.skel", "420c", "620c"),
                new JadeAssetInfo("letter_e", "SPINE", "letter_{1}.skel", "450c", "110c"),
                new JadeAssetInfo("letter_f", "SPINE", "letter_{1}.skel", "310c", "470c"),
                new JadeAssetInfo("letter_g", "SPINE", "letter_{1}.skel", "130c", "680c"),
                new JadeAssetInfo("letter_h", "SPINE", "letter_{2}.skel", "560c", "380c"),

                new JadeAssetInfo("light_on", "SOUND", "light_on.mp3"),
                new JadeAssetInfo("machine_shake", "SOUND", "machine_shake.mp3"),
                new JadeAssetInfo("fan", "SOUND", "fan.mp3"),
                new JadeAssetInfo("charge_2", "SOUND", "charge_2.mp3")
        };
    }
}
