/*
 * Declares the asset table for the click-jump game, filed under the TYPE key that
 * FamilyClickJumpGame.getAssetType returns. Each entry gives a name, a kind, a source and two
 * coordinates; the POSITION entries carry no source and serve as layout points.
 * FamilyClickJumpWorld looks up the three left and three right buttons, both start points and the
 * two scene animations by these names, so renaming an entry breaks those lookups.
 */
package com.obmebex.lms.course.family.click.jump;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "family.click.jump";

    public AssetInfo() {
        super();
        // Buttons are numbered 1 to 3 to match the world's lookups, which add one to a zero-based
        // index.
        data = new JadeAssetInfo[]{
                // UI
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_left", "SPINE", "", "600c", "400c"),
                new JadeAssetInfo("scene_right", "SPINE", "", "600c", "400c"),


                // pos
                new JadeAssetInfo("right_button3", "POSITION", "", "1124.0c", "176.0c"),
                new JadeAssetInfo("right_button2", "POSITION", "", "1124.0c", "390.0c"),
                new JadeAssetInfo("right_button1", "POSITION", "", "1124.0c", "601.0c"),

                new JadeAssetInfo("left_button3", "POSITION", "", "76.0c", "622.0c"),
                new JadeAssetInfo("left_button2", "POSITION", "", "76.0c", "408.0c"),
                new JadeAssetInfo("left_button1", "POSITION", "", "76.0c", "197.0c"),

                new JadeAssetInfo("pos_offset", "POSITION", "", "!0", "!30"),

                // pos
                new JadeAssetInfo("right_start", "POSITION", "", "811c", "715c"),
                new JadeAssetInfo("left_start", "POSITION", "", "389c", "85c"),

                // blocks
                new JadeAssetInfo("block", "LIST", "", "", ""),

                // Others
                new JadeAssetInfo("button", "SPINE", "button.skel", "", ""),
                new JadeAssetInfo("boy", "SPINE", "boy.skel", "", ""),
                new JadeAssetInfo("terminal", "IMAGE", "static.txt/terminal", "", ""),

                // Sounds
                new JadeAssetInfo("restart", "SOUND", "restart.mp3", "", ""),
                new JadeAssetInfo("jump", "SOUND", "/family/base/button_boing.mp3", "", ""),
                new JadeAssetInfo("fall", "SOUND", "kid_fall.mp3", "", ""),
                new JadeAssetInfo("victory", "SOUND", "victory.mp3", "", ""),

                // 对象滑入
                new JadeAssetInfo("object_slide_in", "SOUND", "/family/base/object_slide_in.mp3", "", "")

        };
    }

}
