package com.obmebex.lms.course.object.puzzle.rotate;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectPuzzleRotateGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.puzzle.rotate";

    public AssetInfo() {
        // Argument 0 is the word pictured ({0}.txt). Its picture is cut into fifteen square
        // pieces piece_a to piece_o (five columns, three rows, 100 apart) laid over the picture;
        // the dialogue shows the word once all pieces are turned upright, and the star spirals
        // over the picture.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("picture", "IMAGE", "{0}.txt/picture", "600c", "350c"),
                new JadeAssetInfo("dialogue", "IMAGE", "", "600c", "650c"),
                new JadeAssetInfo("piece_a", "IMAGE", "{0}.txt/piece_a", "400c", "250c"),
                new JadeAssetInfo("piece_b", "IMAGE", "{0}.txt/piece_b", "500c", "250c"),
                new JadeAssetInfo("piece_c", "IMAGE", "{0}.txt/piece_c", "600c", "250c"),
                new JadeAssetInfo("piece_d", "IMAGE", "{0}.txt/piece_d", "700c", "250c"),
                new JadeAssetInfo("piece_e", "IMAGE", "{0}.txt/piece_e", "800c", "250c"),
                new JadeAssetInfo("piece_f", "IMAGE", "{0}.txt/piece_f", "400c", "350c"),
                new JadeAssetInfo("piece_g", "IMAGE", "{0}.txt/piece_g", "500c", "350c"),
                new JadeAssetInfo("piece_h", "IMAGE", "{0}.txt/piece_h", "600c", "350c"),
                new JadeAssetInfo("piece_i", "IMAGE", "{0}.txt/piece_i", "700c", "350c"),
                new JadeAssetInfo("piece_j", "IMAGE", "{0}.txt/piece_j", "800c", "350c"),
                new JadeAssetInfo("piece_k", "IMAGE", "{0}.txt/piece_k", "400c", "450c"),
                new JadeAssetInfo("piece_l", "IMAGE", "{0}.txt/piece_l", "500c", "450c"),
                new JadeAssetInfo("piece_m", "IMAGE", "{0}.txt/piece_m", "600c", "450c"),
                new JadeAssetInfo("piece_n", "IMAGE", "{0}.txt/piece_n", "700c", "450c"),
                new JadeAssetInfo("piece_o", "IMAGE", "{0}.txt/piece_o", "800c", "450c"),
                new JadeAssetInfo("star", "SPINE", "", "600c", "350c"),

                new JadeAssetInfo("click_2", "SOUND", "click_2.mp3"),
                new JadeAssetInfo("ding_1", "SOUND", "ding_1.mp3"),
                new JadeAssetInfo("ding_2", "SOUND", "ding_2.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
