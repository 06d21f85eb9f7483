package com.obmebex.lms.course.object.collect.bird;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectCollectBirdGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.collect.bird";

    public AssetInfo() {
        // The words (their pictures <word>.png in the game folder) float in bubbles between
        // pairs of pipes that scroll in from the right; the bird flies through them. The hill,
        // curtain and floor are endless scrolling strips; the progress bar counts the words.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("bird", "SPINE", "", "300c", "400c"),
                new JadeAssetInfo("pos_hill", "POSITION", "", "0", "500"),
                new JadeAssetInfo("progress_position", "POSITION", "", "400", "20"),

                new JadeAssetInfo("bg_hill", "IMAGE", "", "", ""),
                new JadeAssetInfo("bg_curtain", "IMAGE", "", "", ""),
                new JadeAssetInfo("fg_floor", "IMAGE", "", "", ""),
                new JadeAssetInfo("progress_container", "IMAGE", "", "", ""),
                new JadeAssetInfo("progress_bar", "IMAGE", "", "", ""),
                new JadeAssetInfo("progress_indicator", "IMAGE", "", "", ""),
                new JadeAssetInfo("pipe_up", "SPINE", "", "", ""),
                new JadeAssetInfo("pipe_down", "SPINE", "", "", ""),
                new JadeAssetInfo("bubble", "SPINE", "", "", ""),

                new JadeAssetInfo("bubble_pop", "SOUND", "bubble_pop.mp3"),
                new JadeAssetInfo("flap", "SOUND", "flap.mp3"),
                new JadeAssetInfo("bounce", "SOUND", "bounce.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
