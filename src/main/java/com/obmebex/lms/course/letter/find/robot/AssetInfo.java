/*
 * Describes each asset of the robot game as a JadeAssetInfo row of name, kind, path and, where
 * given, two coordinates; the robot and battery stand on the left at x 380, the charger on the
 * right at x 850, and the three letter places share one row at y 150, 140 apart.
 */
package com.obmebex.lms.course.letter.find.robot;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the letter robot: the robot without power, its battery (one level per round),
 * the charger and the three places of the letters to drag onto the charger.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Dotted like the package path below course, as in every asset table here.
     */
    public static String TYPE = "letter.find.robot";

    public AssetInfo() {
        // Runs JadeAssetInfo's no-argument constructor before data is assigned; Java would insert
        // this call if it were left out.
        super();

        data = new JadeAssetInfo[] {
                new JadeAssetInfo("background", "IMAGE", "background.png", "600c", "400c"),
                new JadeAssetInfo("robot", "SPINE", "", "380c", "400c"),
                new JadeAssetInfo("battery", "LIST", "", "380c", "420c"),
                new JadeAssetInfo("charger", "LIST", "", "850c", "600c"),

                new JadeAssetInfo("letter_a", "POSITION", "", "760c", "150c"),
                new JadeAssetInfo("letter_b", "POSITION", "", "900c", "150c"),
                new JadeAssetInfo("letter_c", "POSITION", "", "1040c", "150c"),

                new JadeAssetInfo("click_3", "SOUND", "//core/effect/click_3.mp3"),
                new JadeAssetInfo("release_1", "SOUND", "//core/effect/release_1.mp3"),
                new JadeAssetInfo("wrong_answer_1", "SOUND", "//core/effect/wrong_answer_1.mp3"),
                new JadeAssetInfo("light_on", "SOUND", "light_on.mp3"),
                new JadeAssetInfo("charge_1", "SOUND", "charge_1.mp3"),
                new JadeAssetInfo("charge_2", "SOUND", "charge_2.mp3"),
                new JadeAssetInfo("robot_shake", "SOUND", "robot_shake.mp3"),
                new JadeAssetInfo("robot_dance", "SOUND", "robot_dance.mp3")
        };
    }
}
