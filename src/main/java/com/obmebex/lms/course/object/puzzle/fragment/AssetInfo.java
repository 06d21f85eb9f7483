package com.obmebex.lms.course.object.puzzle.fragment;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectPuzzleFragmentGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.puzzle.fragment";

    public AssetInfo() {
        // Argument 0 is the word pictured ({0}.txt). The world counts the pairs display_<c> (the
        // place of a fragment in the frame) and select_<c> (the fragment dragged there) from a
        // on, up to eight; this picture has six. The picture comes up when all are placed.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("frame", "IMAGE", "", "450c", "325c"),
                new JadeAssetInfo("picture", "IMAGE", "{0}.txt/picture", "450c", "325c"),
                new JadeAssetInfo("dialogue", "IMAGE", "", "450c", "680c"),
                new JadeAssetInfo("display_a", "IMAGE", "{0}.txt/display_a", "300c", "250c"),
                new JadeAssetInfo("display_b", "IMAGE", "{0}.txt/display_b", "450c", "250c"),
                new JadeAssetInfo("display_c", "IMAGE", "{0}.txt/display_c", "600c", "250c"),
                new JadeAssetInfo("display_d", "IMAGE", "{0}.txt/display_d", "300c", "400c"),
                new JadeAssetInfo("display_e", "IMAGE", "{0}.txt/display_e", "450c", "400c"),
                new JadeAssetInfo("display_f", "IMAGE", "{0}.txt/display_f", "600c", "400c"),
                new JadeAssetInfo("select_a", "IMAGE", "{0}.txt/select_a", "850c", "200c"),
                new JadeAssetInfo("select_b", "IMAGE", "{0}.txt/select_b", "1030c", "200c"),
                new JadeAssetInfo("select_c", "IMAGE", "{0}.txt/select_c", "850c", "400c"),
                new JadeAssetInfo("select_d", "IMAGE", "{0}.txt/select_d", "1030c", "400c"),
                new JadeAssetInfo("select_e", "IMAGE", "{0}.txt/select_e", "850c", "600c"),
                new JadeAssetInfo("select_f", "IMAGE", "{0}.txt/select_f", "1030c", "600c"),
                new JadeAssetInfo("star", "SPINE", "", "450c", "325c"),

                new JadeAssetInfo("click_2", "SOUND", "click_2.mp3"),
                new JadeAssetInfo("click_3", "SOUND", "click_3.mp3"),
                new JadeAssetInfo("ding_1", "SOUND", "ding_1.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
