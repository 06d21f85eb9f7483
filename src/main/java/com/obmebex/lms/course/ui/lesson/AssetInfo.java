/*
 * Declares the asset table for the lesson screen, registered under the type string in TYPE. Each
 * entry gives a name, a kind (IMAGE, POSITION, LIST, BUTTON or SPINE), a file pattern and two
 * coordinate strings. UiLessonWorld later looks these entries up by name ("frame", "board",
 * "letter", "number", "button_left", "button_right", "progress_position", "wordlist",
 * "icon_lock"), so renaming an entry here breaks those lookups.
 */
package com.obmebex.lms.course.ui.lesson;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * UiLessonGame.getAssetType returns this value. It is how the game finds this table, so it
     * must stay in step with the asset folder it names.
     */
    public static String TYPE = "ui.lesson";

    public AssetInfo() {
        super();

        // Entries with an empty file string still reserve the name. UiLessonWorld fetches
        // "icon_lock" as a texture region by that name.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.jpg", "600c", "400c"),

                // 课程图标
                new JadeAssetInfo("icon_a", "POSITION", "", "209c", "287c"),
                new JadeAssetInfo("icon_b", "POSITION", "", "601c", "287c"),
                new JadeAssetInfo("icon_c", "POSITION", "", "992c", "287c"),
                new JadeAssetInfo("icon_d", "POSITION", "", "209c", "592c"),
                new JadeAssetInfo("icon_e", "POSITION", "", "601c", "592c"),
                new JadeAssetInfo("icon_f", "POSITION", "", "992c", "592c"),
                new JadeAssetInfo("icon_lock", "IMAGE", "", "", ""),
                new JadeAssetInfo("icon_download", "IMAGE", "icon_download.png", "", ""),

                // 字母板
                new JadeAssetInfo("board", "IMAGE", "board.png", "557c", "59c"),
                new JadeAssetInfo("letter", "IMAGE", "letter_{0}.png", "859c", "61c"),
                new JadeAssetInfo("number", "IMAGE", "number_{0}.png", "603c", "58c"),

                // 课程星星
                new JadeAssetInfo("star_a", "POSITION", "", "!-65", "!100"),
                new JadeAssetInfo("star_b", "POSITION", "", "!0", "!105"),
                new JadeAssetInfo("star_c", "POSITION", "", "!65", "!100"),
                new JadeAssetInfo("star", "LIST", "", "", ""),

                // 课程标签信息
                new JadeAssetInfo("label", "POSITION", "", "!129", "!59"),

                // 进度条
                new JadeAssetInfo("progress_position", "POSITION", "", "!0", "!147"),
                new JadeAssetInfo("progress_container", "IMAGE", "", "", ""),
                new JadeAssetInfo("progress_bar", "IMAGE", "", "", ""),

                // 字母选择按钮
                new JadeAssetInfo("button_left", "BUTTON", "", "0", "672"),
                new JadeAssetInfo("button_right", "BUTTON", "", "1172", "672"),

                new JadeAssetInfo("film", "IMAGE", "", "", ""),
                new JadeAssetInfo("panel", "IMAGE", "", "", ""),
                new JadeAssetInfo("groove", "LIST", "", "", ""),

                new JadeAssetInfo("wordlist","IMAGE", "wordlist.png", "980c", "89c"),

                /*
                 * Spine 动画
                 */
                new JadeAssetInfo("home_apps", "SPINE", "//core/ui/homeapps/wings.skel")
        };
    }

}
