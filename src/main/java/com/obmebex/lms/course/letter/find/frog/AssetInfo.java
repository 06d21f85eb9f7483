package com.obmebex.lms.course.letter.find.frog;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the frogs by the pond: the closing animation, where the row of frogs starts and
 * how far apart they sit, the frogs in five colours, the circle drawn round a found letter and
 * the boards the frogs hold up (off until their letter is found).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "letter.find.frog";

    public AssetInfo() {
        super();

        data = new JadeAssetInfo[] {
                new JadeAssetInfo("background", "IMAGE", "background.png", "600c", "400c"),
                new JadeAssetInfo("action", "SPINE", "", "600c", "400c"),
                new JadeAssetInfo("icon_initial", "POSITION", "", "600", "700"),
                new JadeAssetInfo("icon_offset", "POSITION", "", "!120", "!0"),

                new JadeAssetInfo("icon_a", "SPINE", "frog.skel"),
                new JadeAssetInfo("icon_b", "SPINE", "frog.skel"),
                new JadeAssetInfo("icon_c", "SPINE", "frog.skel"),
                new JadeAssetInfo("icon_d", "SPINE", "frog.skel"),
                new JadeAssetInfo("icon_e", "SPINE", "frog.skel"),

                new JadeAssetInfo("circle", "ANIMATION", ""),
                new JadeAssetInfo("upper_letter_off", "IMAGE", ""),
                new JadeAssetInfo("upper_letter_on", "IMAGE", ""),
                new JadeAssetInfo("lower_letter_off", "IMAGE", ""),
                new JadeAssetInfo("lower_letter_on", "IMAGE", ""),

                new JadeAssetInfo("click_3", "SOUND", "//core/effect/click_3.mp3"),
                new JadeAssetInfo("wrong_answer_1", "SOUND", "//core/effect/wrong_answer_1.mp3")
        };
    }
}
