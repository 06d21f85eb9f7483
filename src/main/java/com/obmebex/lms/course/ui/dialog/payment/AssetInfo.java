/*
 * Empty asset list that the payment dialog uses when no known mode is given.
 */
package com.obmebex.lms.course.ui.dialog.payment;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
    public static String TYPE = "ui.dialog.payment";

    public AssetInfo() {
        data = new JadeAssetInfo[0];
    }
}
