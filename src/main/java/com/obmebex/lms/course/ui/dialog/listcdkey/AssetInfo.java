/*
 * Declares the cdkey list dialog's assets under the type key ui.dialog.listcdkey: a frame, the
 * per-key frame and title images, a status frame list, a key position, a cancel button and a
 * course title image.
 */
package com.obmebex.lms.course.ui.dialog.listcdkey;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
    public static String TYPE = "ui.dialog.listcdkey";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("frame","IMAGE", "", "605.5c", "404.5c"),
                new JadeAssetInfo("cdkey_frame","IMAGE", "static.txt/cdkey_frame", "", ""),
                new JadeAssetInfo("cdkey_title","IMAGE", "static.txt/cdkey_title", "", ""),
                new JadeAssetInfo("cdkey_stats","LIST", "", "", ""),
                new JadeAssetInfo("cdkey_key","POSITION", "", "", ""),
                new JadeAssetInfo("cancel","IMAGE", "static.txt/cancel", "920c", "90c"),
                new JadeAssetInfo("cdkey_title_zhcourse", "IMAGE", "cdkey_title_zhcourse.png", "", "")
        };
    }
}
