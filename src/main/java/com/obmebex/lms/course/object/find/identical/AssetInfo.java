package com.obmebex.lms.course.object.find.identical;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of object.find.identical: the two circles marking the picked cards, the places of the
 * pictures of the (up to four) words to find ("round1" ...) and of the fourteen cards ("ob1" ...,
 * two rows of seven). The game's atlas static.txt holds the frame "round", "circle" and one
 * picture per word, named like the word.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.identical";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("circle1", "IMAGE", "static.txt/circle", "0", "0"),
                new JadeAssetInfo("circle2", "IMAGE", "static.txt/circle", "0", "0"),
                new JadeAssetInfo("round1", "POSITION", "", "300", "40"),
                new JadeAssetInfo("round2", "POSITION", "", "460", "40"),
                new JadeAssetInfo("round3", "POSITION", "", "620", "40"),
                new JadeAssetInfo("round4", "POSITION", "", "780", "40"),
                new JadeAssetInfo("ob1", "POSITION", "", "70", "290"),
                new JadeAssetInfo("ob2", "POSITION", "", "225", "290"),
                new JadeAssetInfo("ob3", "POSITION", "", "380", "290"),
                new JadeAssetInfo("ob4", "POSITION", "", "535", "290"),
                new JadeAssetInfo("ob5", "POSITION", "", "690", "290"),
                new JadeAssetInfo("ob6", "POSITION", "", "845", "290"),
                new JadeAssetInfo("ob7", "POSITION", "", "1000", "290"),
                new JadeAssetInfo("ob8", "POSITION", "", "70", "520"),
                new JadeAssetInfo("ob9", "POSITION", "", "225", "520"),
                new JadeAssetInfo("ob10", "POSITION", "", "380", "520"),
                new JadeAssetInfo("ob11", "POSITION", "", "535", "520"),
                new JadeAssetInfo("ob12", "POSITION", "", "690", "520"),
                new JadeAssetInfo("ob13", "POSITION", "", "845", "520"),
                new JadeAssetInfo("ob14", "POSITION", "", "1000", "520")
        };
    }
}
