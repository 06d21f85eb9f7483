package com.obmebex.lms.course.object.find.claw;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of object.find.claw: the machine's header with its eye and two waving hands (frame
 * animations), the claw (handle and the two claws a and b), the exit, the boat and the waves, the
 * three buttons and the places of the three objects of a round ("object": x of the centre, y of
 * the top). Each object's picture is &lt;word&gt;.png of the game's folder.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.claw";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("header", "IMAGE", "", "600c", "60c"),
                new JadeAssetInfo("eye", "ANIMATION", "", "600c", "60c"),
                new JadeAssetInfo("hand_a", "ANIMATION", "", "110c", "200c"),
                new JadeAssetInfo("hand_b", "ANIMATION", "", "1090c", "200c"),
                new JadeAssetInfo("crawhandle", "IMAGE", "", "600c", "260c"),
                new JadeAssetInfo("craw_a", "IMAGE", "", "570c", "370c"),
                new JadeAssetInfo("craw_b", "IMAGE", "", "630c", "370c"),
                new JadeAssetInfo("exit", "IMAGE", "", "1060c", "300c"),
                new JadeAssetInfo("boat", "IMAGE", "", "160c", "600c"),
                new JadeAssetInfo("wave_a", "IMAGE", "", "600c", "660c"),
                new JadeAssetInfo("wave_b", "IMAGE", "", "600c", "690c"),
                new JadeAssetInfo("leftbutton", "BUTTON", "", "440c", "740c"),
                new JadeAssetInfo("confirmbutton", "BUTTON", "", "600c", "740c"),
                new JadeAssetInfo("rightbutton", "BUTTON", "", "760c", "740c"),
                new JadeAssetInfo("object_a", "POSITION", "", "350", "400"),
                new JadeAssetInfo("object_b", "POSITION", "", "600", "400"),
                new JadeAssetInfo("object_c", "POSITION", "", "850", "400")
        };
    }
}
