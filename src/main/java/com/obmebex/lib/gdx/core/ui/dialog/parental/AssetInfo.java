/*
 * Describes the parental gate's layout: a panel, a position where the world centres the question
 * text, and three answer images sharing one frame, set in a row at one height, which the world
 * labels with numbers.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the parental gate: a panel, the question and three answers.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.parental";

    public AssetInfo() {
        super();

        data = new JadeAssetInfo[] {
                new JadeAssetInfo("panel", "IMAGE", "", "600c", "400c"),
                new JadeAssetInfo("question", "POSITION", "", "600c", "300c"),
                new JadeAssetInfo("answer_a", "IMAGE", "static.txt/answer", "420c", "480c"),
                new JadeAssetInfo("answer_b", "IMAGE", "static.txt/answer", "600c", "480c"),
                new JadeAssetInfo("answer_c", "IMAGE", "static.txt/answer", "780c", "480c")
        };
    }
}
