/*
 * Layout table for the letterboard dialog. TYPE names the asset type that UiDialogLetterboardGame
 * reports. The instance initializer fills data with a scene image, a title image and twenty-six
 * letter images, select_a through select_z. Each entry gives an id, the kind "IMAGE", a file name
 * and two placement strings.
 */
package com.obmebex.lms.course.ui.dialog.letterboard;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by UiDialogLetterboardGame.getAssetType to pick this layout.
     */
    public static String TYPE = "ui.dialog.letterboard";

    {
        // The select entries run in alphabetical order, and their 26 ids match the 26 letter slots
        // the world fills, where slot i gets the letter 'a' + i. Rows hold 4, 7, 4, 7 and 4
        // entries. Each row shares one second placement string, and the three four-entry rows
        // reuse the same first placement strings.
        data = new JadeAssetInfo[] {
            // background and title
            new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new JadeAssetInfo("title", "IMAGE", "title.png", "592c", "56.5c"),
            
            // row 1
            new JadeAssetInfo("select_a", "IMAGE", "selecta.png", "392.5c", "177c"),
            new JadeAssetInfo("select_b", "IMAGE", "selectb.png", "536.5c", "177c"),
            new JadeAssetInfo("select_c", "IMAGE", "selectc.png", "680.5c", "177c"),
            new JadeAssetInfo("select_d", "IMAGE", "selectd.png", "824.5c", "177c"),
            
            // row 2
            new JadeAssetInfo("select_e", "IMAGE", "selecte.png", "165.5c", "312c"),
            new JadeAssetInfo("select_f", "IMAGE", "selectf.png", "308.5c", "312c"),
            new JadeAssetInfo("select_g", "IMAGE", "selectg.png", "453c", "312c"),
            new JadeAssetInfo("select_h", "IMAGE", "selecth.png", "596.5c", "312c"),
            new JadeAssetInfo("select_i", "IMAGE", "selecti.png", "740.5c", "312c"),
            new JadeAssetInfo("select_j", "IMAGE", "selectj.png", "885.5c", "312c"),
            new JadeAssetInfo("select_k", "IMAGE", "selectk.png", "1029.5c", "312c"),
            
            // row 3
            new JadeAssetInfo("select_l", "IMAGE", "selectl.png", "392.5c", "447c"),
            new JadeAssetInfo("select_m", "IMAGE", "selectm.png", "536.5c", "447c"),
            new JadeAssetInfo("select_n", "IMAGE", "selectn.png", "680.5c", "447c"),
            new JadeAssetInfo("select_o", "IMAGE", "selecto.png", "824.5c", "447c"),
            
            // row 4
            new JadeAssetInfo("select_p", "IMAGE", "selectp.png", "165.5c", "584.5c"),
            new JadeAssetInfo("select_q", "IMAGE", "selectq.png", "308.5c", "584.5c"),
            new JadeAssetInfo("select_r", "IMAGE", "selectr.png", "453c", "584.5c"),
            new JadeAssetInfo("select_s", "IMAGE", "selects.png", "596.5c", "584.5c"),
            new JadeAssetInfo("select_t", "IMAGE", "selectt.png", "740.5c", "584.5c"),
            new JadeAssetInfo("select_u", "IMAGE", "selectu.png", "885.5c", "584.5c"),
            new JadeAssetInfo("select_v", "IMAGE", "selectv.png", "1029.5c", "584.5c"),
            
            // row 5
            new JadeAssetInfo("select_w", "IMAGE", "selectw.png", "392.5c", "719c"),
            new JadeAssetInfo("select_x", "IMAGE", "selectx.png", "536.5c", "719c"),
            new JadeAssetInfo("select_y", "IMAGE", "selecty.png", "680.5c", "719c"),
            new JadeAssetInfo("select_z", "IMAGE", "selectz.png", "824.5c", "719c")
            
        };

    }
}
