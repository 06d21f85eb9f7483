/*
 * Fills the inherited data array with four POSITION rows, each giving a name and x and y strings;
 * one row leaves both strings empty.
 */
package com.obmebex.gdx.jade;

/**
 * Table of the test games of this package.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "test.table";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("centre", "POSITION", "", "600c", "400c"),
                new JadeAssetInfo("icon_a", "POSITION", "", "209", "287c"),
                new JadeAssetInfo("star_a", "POSITION", "", "!-65", "!100"),
                new JadeAssetInfo("hidden", "POSITION", "", "", "")
        };
    }
}
