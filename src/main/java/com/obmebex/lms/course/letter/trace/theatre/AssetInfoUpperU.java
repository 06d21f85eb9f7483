/*
 * Fills the inherited data array with two asset entries under the type string TYPE: a POSITION
 * entry named letter and a LIST entry named stroke_a.
 */
package com.obmebex.lms.course.letter.trace.theatre;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoUpperU extends JadeAssetInfo {

    public static String TYPE = "letter.trace.theatre";

    public AssetInfoUpperU() {
        data = new JadeAssetInfo[] { new JadeAssetInfo("letter", "POSITION", "", "432", "236"),
                new JadeAssetInfo("stroke_a", "LIST", "{0}.txt/stroke_a", "432", "236") };
    }

}
