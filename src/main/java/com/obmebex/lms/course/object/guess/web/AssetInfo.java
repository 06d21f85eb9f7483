package com.obmebex.lms.course.object.guess.web;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectGuessWebGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.guess.web";

    public AssetInfo() {
        // web_a to web_c (NUM_ITEMS) are the webs the spider spins, one per item, in place of
        // web_blank; select_a to select_c (NUM_CHOICES) are the centres of the choices. The
        // spider skeleton's "animation" has the events "jump", "move", "spin" and "change"
        // (when the web is swapped); the star has the skin "silver_star" and "shine".
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),
                new JadeAssetInfo("web_frame", "IMAGE", "", "300", "60"),
                new JadeAssetInfo("web_blank", "IMAGE", "", "350", "100"),
                new JadeAssetInfo("web_a", "IMAGE", "{0}.txt/web", "350", "100"),
                new JadeAssetInfo("web_b", "IMAGE", "{1}.txt/web", "350", "100"),
                new JadeAssetInfo("web_c", "IMAGE", "{2}.txt/web", "350", "100"),
                new JadeAssetInfo("spider", "SPINE", "", "900c", "200c"),
                new JadeAssetInfo("star", "SPINE", "[spine]/star", "600c", "300c"),
                new JadeAssetInfo("check", "IMAGE", "", "550", "250"),

                new JadeAssetInfo("select_a", "POSITION", "", "300", "650"),
                new JadeAssetInfo("select_b", "POSITION", "", "600", "650"),
                new JadeAssetInfo("select_c", "POSITION", "", "900", "650"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
