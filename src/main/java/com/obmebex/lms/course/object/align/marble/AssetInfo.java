package com.obmebex.lms.course.object.align.marble;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectAlignMarbleGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.align.marble";

    public AssetInfo() {
        // Argument 0 is the sound class whose phonics plays on a match; the others are the
        // marbles' items (each <item>.txt with region <item>; "<item>_1" takes its second
        // frame). Five rows of seven marbles start at item_initial, item_offset apart (a raw
        // step as x and y); progress_indicator_offset gives the indicator's offset as its y.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("item_initial", "POSITION", "", "250", "150"),
                new JadeAssetInfo("item_offset", "POSITION", "", "!100", "!100"),
                new JadeAssetInfo("progress_container_position", "POSITION", "", "400", "20"),
                new JadeAssetInfo("progress_indicator_offset", "POSITION", "", "!0", "!-20"),
                new JadeAssetInfo("progress_container", "IMAGE", "", "", ""),
                new JadeAssetInfo("progress_bar", "IMAGE", "", "", ""),
                new JadeAssetInfo("progress_indicator", "IMAGE", "", "", ""),
                new JadeAssetInfo("star", "IMAGE", "", "", ""),
                new JadeAssetInfo("bubble_match", "IMAGE", "", "", ""),
                new JadeAssetInfo("bubble_swap", "IMAGE", "", "", ""),
                new JadeAssetInfo("effect_line", "SPINE", "", "", ""),

                new JadeAssetInfo("drop", "SOUND", "drop.mp3"),
                new JadeAssetInfo("match", "SOUND", "match.mp3"),
                new JadeAssetInfo("match_line", "SOUND", "match_line.mp3"),
                new JadeAssetInfo("move", "SOUND", "move.mp3"),
                new JadeAssetInfo("revert", "SOUND", "revert.mp3"),
        };
    }
}
