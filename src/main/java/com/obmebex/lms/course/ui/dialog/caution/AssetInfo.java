/*
 * Lists the assets the caution dialog loads, each entry giving a key, a kind (IMAGE or POSITION),
 * a file name and two coordinate strings, left empty where unused. UiDialogCautionGame reports
 * TYPE as its asset type, and the world finds the entries by key.
 */
package com.obmebex.lms.course.ui.dialog.caution;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.caution";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("frame", "IMAGE", "", "598.5c", "387.0c"),
                new JadeAssetInfo("cancel", "IMAGE", "", "600.0c", "703.5c"),
                new JadeAssetInfo("content", "POSITION", "", "599.0c", "367.0c"),
                new JadeAssetInfo("oppo", "IMAGE", "20200306_oppo.png", "", ""),
                new JadeAssetInfo("xiaomi", "IMAGE", "20200306_xiaomi.png", "", ""),
        };
    }

}
