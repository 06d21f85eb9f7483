/*
 * Builds the tangram game's asset table in the inherited data field when constructed, with TYPE
 * naming the game. The frame, the picture and the star share the point (400c, 325c), and the
 * dialogue sits below them at y 680c. The eight outlines and eight shapes all come from the atlas
 * of argument 0, followed by six sounds and one music track.
 */
package com.obmebex.lms.course.object.puzzle.tangram;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Holds no state beyond the table; each new instance builds the same entries again.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectPuzzleTangramGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.puzzle.tangram";

    /**
     * Outlines form two rows of four inside the frame (x 250c to 550c, 100 apart; y 250c and
     * 400c), while shapes form four rows of two on the right (x 800c and 1000c; y 130c to 610c,
     * 160 apart). Letters pair the two grids, so select_f at (1000c, 450c) belongs on display_f at
     * (350c, 400c).
     */
    public AssetInfo() {
        // Argument 0 is the word pictured ({0}.txt). Eight tangram shapes select_a to select_h
        // lie on the right; each goes onto its outline display_<same letter> in the frame. At
        // the start the outlines fly over the shapes and back, showing which is which.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("frame", "IMAGE", "", "400c", "325c"),
                new JadeAssetInfo("picture", "IMAGE", "{0}.txt/picture", "400c", "325c"),
                new JadeAssetInfo("dialogue", "IMAGE", "", "400c", "680c"),
                new JadeAssetInfo("display_a", "IMAGE", "{0}.txt/display_a", "250c", "250c"),
                new JadeAssetInfo("display_b", "IMAGE", "{0}.txt/display_b", "350c", "250c"),
                new JadeAssetInfo("display_c", "IMAGE", "{0}.txt/display_c", "450c", "250c"),
                new JadeAssetInfo("display_d", "IMAGE", "{0}.txt/display_d", "550c", "250c"),
                new JadeAssetInfo("display_e", "IMAGE", "{0}.txt/display_e", "250c", "400c"),
                new JadeAssetInfo("display_f", "IMAGE", "{0}.txt/display_f", "350c", "400c"),
                new JadeAssetInfo("display_g", "IMAGE", "{0}.txt/display_g", "450c", "400c"),
                new JadeAssetInfo("display_h", "IMAGE", "{0}.txt/display_h", "550c", "400c"),
                new JadeAssetInfo("select_a", "IMAGE", "{0}.txt/select_a", "800c", "130c"),
                new JadeAssetInfo("select_b", "IMAGE", "{0}.txt/select_b", "1000c", "130c"),
                new JadeAssetInfo("select_c", "IMAGE", "{0}.txt/select_c", "800c", "290c"),
                new JadeAssetInfo("select_d", "IMAGE", "{0}.txt/select_d", "1000c", "290c"),
                new JadeAssetInfo("select_e", "IMAGE", "{0}.txt/select_e", "800c", "450c"),
                new JadeAssetInfo("select_f", "IMAGE", "{0}.txt/select_f", "1000c", "450c"),
                new JadeAssetInfo("select_g", "IMAGE", "{0}.txt/select_g", "800c", "610c"),
                new JadeAssetInfo("select_h", "IMAGE", "{0}.txt/select_h", "1000c", "610c"),
                new JadeAssetInfo("star", "SPINE", "", "400c", "325c"),

                new JadeAssetInfo("spread_2", "SOUND", "spread_2.mp3"),
                new JadeAssetInfo("puzzle_5", "SOUND", "puzzle_5.mp3"),
                new JadeAssetInfo("match", "SOUND", "match.mp3"),
                new JadeAssetInfo("throw_1", "SOUND", "throw_1.mp3"),
                new JadeAssetInfo("click_3", "SOUND", "click_3.mp3"),
                new JadeAssetInfo("ding_1", "SOUND", "ding_1.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
