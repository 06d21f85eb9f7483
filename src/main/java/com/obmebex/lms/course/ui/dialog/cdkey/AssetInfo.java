/*
 * Lists the assets the redeem dialog loads by key: images for the frame, title, copy, cancel and
 * confirm buttons, two content images, a POSITION entry that places the code text, and a SPINE
 * entry for the success animation. cdkey_content2 has no coordinates, because the world only
 * borrows its texture for cdkey_content.
 */
package com.obmebex.lms.course.ui.dialog.cdkey;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.cdkey";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
            new JadeAssetInfo("frame", "IMAGE", "", "607.0c", "398.5c"),
            new JadeAssetInfo("cdkey_copy", "IMAGE", "", "886.5c", "261.5c"),
            new JadeAssetInfo("cdkey_title", "IMAGE", "", "610.0c", "110.5c"),
            new JadeAssetInfo("cdkey_content", "IMAGE", "", "408.5c", "215.0c"),
            new JadeAssetInfo("cdkey_content2", "IMAGE", "", "", ""),
            new JadeAssetInfo("cdkey_key", "POSITION", "", "399.5c", "268.0c"),
            new JadeAssetInfo("cancel", "IMAGE", "", "1080.5c", "67.0c"),
            new JadeAssetInfo("finish_dialog", "SPINE", "", "600c", "400c"),
            new JadeAssetInfo("confirm", "IMAGE", "", "610.5c", "582.5c"),
        };
    }

}
