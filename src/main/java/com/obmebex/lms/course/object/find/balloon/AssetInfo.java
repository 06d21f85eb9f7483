package com.obmebex.lms.course.object.find.balloon;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of object.find.balloon: the five balloon skeletons the world launches (each with the
 * skins normal and special and the animation burst). The picture of the word to find is the file
 * &lt;word&gt;.png of the game's folder.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.balloon";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("balloon_blue", "SPINE", ""),
                new JadeAssetInfo("balloon_orange", "SPINE", ""),
                new JadeAssetInfo("balloon_purple", "SPINE", ""),
                new JadeAssetInfo("balloon_red", "SPINE", ""),
                new JadeAssetInfo("balloon_rose", "SPINE", "")
        };
    }
}
