/*
 * Lists every image, sound and music entry that object.diy.tshirt loads. Each image except bg is
 * cut from the atlas named by argument 0. The constructor alone fills the inherited data array, in
 * this order: the base, the twelve choices, the twelve spots they settle on, then the audio.
 */
package com.obmebex.lms.course.object.diy.tshirt;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * TYPE holds the game's type string, and each instance carries the layout in its inherited data
 * field.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectDiyTshirtGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.diy.tshirt";

    /**
     * The choice places repeat every two rounds. Rows a and c use x 850 and rows b and d use x
     * 1050, each with y 200, 400 and 600 for columns a to c, so select_aa and select_ca sit on the
     * same point. All three choices of a row settle on one spot at x 400, the base's centre x.
     * That spot's y is 250, 400, 550 and 650 for rows a to d, so row b's spot is the base's centre
     * itself. Each region name equals its entry name, so a new choice needs both its select and
     * item regions in {0}.txt.
     */
    public AssetInfo() {
        // Argument 0 names the thing dressed up (its atlas {0}.txt). Four rounds (rows a to d) of
        // three choices (columns a to c): select_<row><col> is the choice dragged, item_<row><col>
        // the spot on the thing it settles onto (its image is what the choice becomes there).
        // cover_idle and cover_finish are optional overlays drawn over everything.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("base", "IMAGE", "{0}.txt/base", "400c", "400c"),

                new JadeAssetInfo("select_aa", "IMAGE", "{0}.txt/select_aa", "850c", "200c"),
                new JadeAssetInfo("select_ab", "IMAGE", "{0}.txt/select_ab", "850c", "400c"),
                new JadeAssetInfo("select_ac", "IMAGE", "{0}.txt/select_ac", "850c", "600c"),
                new JadeAssetInfo("select_ba", "IMAGE", "{0}.txt/select_ba", "1050c", "200c"),
                new JadeAssetInfo("select_bb", "IMAGE", "{0}.txt/select_bb", "1050c", "400c"),
                new JadeAssetInfo("select_bc", "IMAGE", "{0}.txt/select_bc", "1050c", "600c"),
                new JadeAssetInfo("select_ca", "IMAGE", "{0}.txt/select_ca", "850c", "200c"),
                new JadeAssetInfo("select_cb", "IMAGE", "{0}.txt/select_cb", "850c", "400c"),
                new JadeAssetInfo("select_cc", "IMAGE", "{0}.txt/select_cc", "850c", "600c"),
                new JadeAssetInfo("select_da", "IMAGE", "{0}.txt/select_da", "1050c", "200c"),
                new JadeAssetInfo("select_db", "IMAGE", "{0}.txt/select_db", "1050c", "400c"),
                new JadeAssetInfo("select_dc", "IMAGE", "{0}.txt/select_dc", "1050c", "600c"),

                new JadeAssetInfo("item_aa", "IMAGE", "{0}.txt/item_aa", "400c", "250c"),
                new JadeAssetInfo("item_ab", "IMAGE", "{0}.txt/item_ab", "400c", "250c"),
                new JadeAssetInfo("item_ac", "IMAGE", "{0}.txt/item_ac", "400c", "250c"),
                new JadeAssetInfo("item_ba", "IMAGE", "{0}.txt/item_ba", "400c", "400c"),
                new JadeAssetInfo("item_bb", "IMAGE", "{0}.txt/item_bb", "400c", "400c"),
                new JadeAssetInfo("item_bc", "IMAGE", "{0}.txt/item_bc", "400c", "400c"),
                new JadeAssetInfo("item_ca", "IMAGE", "{0}.txt/item_ca", "400c", "550c"),
                new JadeAssetInfo("item_cb", "IMAGE", "{0}.txt/item_cb", "400c", "550c"),
                new JadeAssetInfo("item_cc", "IMAGE", "{0}.txt/item_cc", "400c", "550c"),
                new JadeAssetInfo("item_da", "IMAGE", "{0}.txt/item_da", "400c", "650c"),
                new JadeAssetInfo("item_db", "IMAGE", "{0}.txt/item_db", "400c", "650c"),
                new JadeAssetInfo("item_dc", "IMAGE", "{0}.txt/item_dc", "400c", "650c"),

                new JadeAssetInfo("click_3", "SOUND", "click_3.mp3"),
                new JadeAssetInfo("burst_2", "SOUND", "burst_2.mp3"),
                new JadeAssetInfo("wear_3", "SOUND", "wear_3.mp3"),
                new JadeAssetInfo("i_a_1", "MUSIC", "", "", ""),
                new JadeAssetInfo("v_a_1", "MUSIC", "", "", ""),
        };
    }
}
