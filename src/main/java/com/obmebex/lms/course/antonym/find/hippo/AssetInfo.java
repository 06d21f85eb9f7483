package com.obmebex.lms.course.antonym.find.hippo;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by AntonymFindHippoGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "antonym.find.hippo";

    public AssetInfo() {
        // The hippo holds a pair's two pictures in its slots left_pic and right_pic (a tap in its
        // bounding box bb_left_pic picks the left one) and plays idle, spin, nod and shake; the
        // checks tick the picked side and the star shines on it.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("spine_hippo", "SPINE", "", "600c", "420c"),
                new JadeAssetInfo("check_left", "IMAGE", "static.txt/check", "380c", "300c"),
                new JadeAssetInfo("check_right", "IMAGE", "static.txt/check", "820c", "300c"),
                new JadeAssetInfo("star", "SPINE", "[spine]/star", "-1", "-1"),

                new JadeAssetInfo("i_a_1", "MUSIC", "", "", ""),
                new JadeAssetInfo("v_a", "MUSIC", "", "", ""),
        };
    }
}
