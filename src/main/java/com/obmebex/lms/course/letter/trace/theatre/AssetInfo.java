package com.obmebex.lms.course.letter.trace.theatre;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the theatre: the stage with its curtains and four lights, the four boards the
 * traced letters fly to, the star, and for the letter of the moment (argument 0) its place and
 * its strokes (the guide pictures of its atlas "&lt;letter&gt;.txt"); the bubbles flowing along a
 * stroke, the marker the finger drags and the stroke's end mark.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "letter.trace.theatre";

    public AssetInfo() {
        super();

        data = new JadeAssetInfo[] {
                new JadeAssetInfo("background", "IMAGE", "background.png", "600c", "400c"),
                new JadeAssetInfo("curtain_left", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("curtain_right", "IMAGE", "", "1100", "0"),
                new JadeAssetInfo("light_red", "IMAGE", "", "300c", "60c"),
                new JadeAssetInfo("light_yellow", "IMAGE", "", "500c", "60c"),
                new JadeAssetInfo("light_blue", "IMAGE", "", "700c", "60c"),
                new JadeAssetInfo("light_orange", "IMAGE", "", "900c", "60c"),
                new JadeAssetInfo("board_a", "IMAGE", "static.txt/board", "150c", "720c"),
                new JadeAssetInfo("board_b", "IMAGE", "static.txt/board", "450c", "720c"),
                new JadeAssetInfo("board_c", "IMAGE", "static.txt/board", "750c", "720c"),
                new JadeAssetInfo("board_d", "IMAGE", "static.txt/board", "1050c", "720c"),
                new JadeAssetInfo("star", "SPINE", "", "600c", "400c"),

                new JadeAssetInfo("letter", "POSITION", "", "500", "200"),
                new JadeAssetInfo("stroke_a", "LIST", "{0}.txt/stroke_a", "480", "180"),

                new JadeAssetInfo("bubble", "LIST", ""),
                new JadeAssetInfo("source", "IMAGE", ""),
                new JadeAssetInfo("destination", "IMAGE", ""),

                new JadeAssetInfo("ding_1", "SOUND", "//core/effect/ding_1.mp3"),
                new JadeAssetInfo("pencil_1", "SOUND", "pencil_1.mp3"),
                new JadeAssetInfo("light_1", "SOUND", "light_1.mp3"),
                new JadeAssetInfo("bubble_2", "SOUND", "bubble_2.mp3")
        };
    }
}
