/*
 * Lists the assets the I-spy activity loads. The constructor fills the inherited data array: a
 * background, a search label, the target icon, a number image, three answer icons, a Spine star
 * animation and two narration clips. Each entry gives a name, a kind, a path and two position
 * strings. ObjectFindIspyWorld looks these entries up by name.
 */
package com.obmebex.lms.course.object.find.ispy;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * ObjectFindIspyGame.getAssetType returns this key to identify the activity's asset set.
     */
    public static String TYPE = "object.find.ispy";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),
                new JadeAssetInfo("search", "IMAGE", "", "!150", "!10"),
                new JadeAssetInfo("icon", "LIST", "{0}.txt/icon", "107", "!47c"),
                new JadeAssetInfo("number", "IMAGE", "", "177", "!24"),

                new JadeAssetInfo("icon_a", "LIST", "{0}.txt/icon", "940", "!47c"),
                new JadeAssetInfo("icon_b", "LIST", "{0}.txt/icon", "1029", "!47c"),
                new JadeAssetInfo("icon_c", "LIST", "{0}.txt/icon", "1118", "!47c"),

                new JadeAssetInfo("flying_star", "SPINE", "[spine]/flying_star", "-1", "-1"),

                new JadeAssetInfo("i_a_1", "MUSIC", "", "", ""),
                new JadeAssetInfo("i_a_2", "MUSIC", "", "", ""),
        };
    }
}
