package com.obmebex.lms.course.object.collect.pong;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectCollectPongGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.collect.pong";

    public AssetInfo() {
        // Four rows of ten blocks from block_init (a raw top left; the world takes the offset off
        // its y), each block_size big (width and height as x and y). The words (their pictures
        // <word>.png in the game folder) sit in bubbles among the coloured blocks. fg_a and fg_b
        // are the side walls (the world sets their width to the margin), bar the paddle.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("fg_a", "IMAGE", "", "!0", "0"),
                new JadeAssetInfo("fg_b", "IMAGE", "", "1100", "0"),
                new JadeAssetInfo("bar", "IMAGE", "", "600c", "720c"),
                new JadeAssetInfo("block_init", "POSITION", "", "100", "100"),
                new JadeAssetInfo("block_size", "POSITION", "", "!100", "!60"),

                new JadeAssetInfo("ball", "IMAGE", "", "", ""),
                new JadeAssetInfo("block_green", "IMAGE", "", "", ""),
                new JadeAssetInfo("block_light_blue", "IMAGE", "", "", ""),
                new JadeAssetInfo("block_purple", "IMAGE", "", "", ""),
                new JadeAssetInfo("block_red", "IMAGE", "", "", ""),
                new JadeAssetInfo("block_orange", "IMAGE", "", "", ""),
                new JadeAssetInfo("block_dark_blue", "IMAGE", "", "", ""),
                new JadeAssetInfo("bubble", "SPINE", "", "", ""),

                new JadeAssetInfo("bounce_3", "SOUND", "bounce_3.mp3"),
                new JadeAssetInfo("burst_1", "SOUND", "burst_1.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
