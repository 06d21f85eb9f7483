/*
 * Lists the named image entries behind the wordcard dialog's layout under the asset type TYPE.
 * UiDialogWordcardGame reports TYPE as its asset type. UiDialogWordcardWorld fetches "scene",
 * "cancel" and "letter" as placed entities through findEntity. It reads "day1" to "day6",
 * "dividingline" and "pictureboard" as texture regions while it builds the scroll rows.
 */
package com.obmebex.lms.course.ui.dialog.wordcard;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.wordcard";

    public AssetInfo() {
        // Only the first three entries carry placement values. The rest have empty ones and are
        // read as texture regions rather than found as entities.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "static.txt/scene", "591c", "400.5c"),

                new JadeAssetInfo("cancel", "IMAGE", "static.txt/cancel", "886c", "48c"),

                new JadeAssetInfo("letter", "IMAGE", "letter{0}.png", "328c", "67c"),

                new JadeAssetInfo("dividingline", "IMAGE", "static.txt/dividingline", "", ""),

                new JadeAssetInfo("pictureboard", "IMAGE", "static.txt/pictureboard", "", ""),

                new JadeAssetInfo("day1", "IMAGE", "static.txt/day1", "", ""),
                new JadeAssetInfo("day2", "IMAGE", "static.txt/day2", "", ""),
                new JadeAssetInfo("day3", "IMAGE", "static.txt/day3", "", ""),
                new JadeAssetInfo("day4", "IMAGE", "static.txt/day4", "", ""),
                new JadeAssetInfo("day5", "IMAGE", "static.txt/day5", "", ""),
                new JadeAssetInfo("day6", "IMAGE", "static.txt/day6", "", ""),
        };
    }

}
