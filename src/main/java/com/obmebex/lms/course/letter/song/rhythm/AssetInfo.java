package com.obmebex.lms.course.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the rhythm song (argument 0 names the song): the song and its title, the song's
 * animation, the two buttons to tap, the beat icons that drop onto them and where they start.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "letter.song.rhythm";

    public AssetInfo() {
        super();

        data = new JadeAssetInfo[] {
                new JadeAssetInfo("background", "IMAGE", "background.png", "600c", "400c"),
                new JadeAssetInfo("animation", "SPINE", "song.skel", "600c", "300c"),

                new JadeAssetInfo("left_button", "SPINE", "button.skel", "350c", "680c"),
                new JadeAssetInfo("right_button", "SPINE", "button.skel", "850c", "680c"),
                new JadeAssetInfo("left_icon_initial", "POSITION", "", "350c", "0"),
                new JadeAssetInfo("right_icon_initial", "POSITION", "", "850c", "0"),
                new JadeAssetInfo("left_icon", "SPINE", "icon.skel", "", ""),
                new JadeAssetInfo("right_icon", "SPINE", "icon.skel", "", ""),

                new JadeAssetInfo("song", "MUSIC", "song_{0}.mp3"),
                new JadeAssetInfo("title_{0}", "SOUND", "title_{0}.mp3"),
                new JadeAssetInfo("bubble_1", "SOUND", "//core/effect/bubble_1.mp3")
        };
    }
}
