/*
 * Builds the shelf game's asset table as an array of JadeAssetInfo entries, stored in the
 * inherited data field when an AssetInfo is constructed, with TYPE as the game's type string. The
 * table names a background, the shelf, three board positions, nine shadow and nine item images
 * taken from the atlases of arguments 0 to 8, four sounds and one music track.
 */
package com.obmebex.lms.course.object.patch.shelf;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Takes its fields from JadeAssetInfo; only the constructor below sets data here, and every
 * instance gets the same entries.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectPatchShelfGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.patch.shelf";

    /**
     * Shadows run row by row: a letter's place in the alphabet is its argument and picks column x
     * 150, 350 or 550 and row y 200, 420 or 640, so shadow_e uses {4} and sits at (350c, 420c).
     * The boards use those same three y values at x 950c, so each board lines up with one shelf
     * row. Items carry empty positions, and the shelf alone uses bare numbers (50, 100) where the
     * others end in c.
     */
    public AssetInfo() {
        // Nine words (arguments 0 to 8, their atlases {n}.txt), three rounds of three. Item n
        // (item_a to item_i, an image only) appears on board_a to board_c on the right and goes
        // onto its shadow shadow_<same letter> on the shelves (three shelves of three).
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("shelf", "IMAGE", "", "50", "100"),
                new JadeAssetInfo("board_a", "POSITION", "", "950c", "200c"),
                new JadeAssetInfo("board_b", "POSITION", "", "950c", "420c"),
                new JadeAssetInfo("board_c", "POSITION", "", "950c", "640c"),
                new JadeAssetInfo("shadow_a", "IMAGE", "{0}.txt/shadow", "150c", "200c"),
                new JadeAssetInfo("shadow_b", "IMAGE", "{1}.txt/shadow", "350c", "200c"),
                new JadeAssetInfo("shadow_c", "IMAGE", "{2}.txt/shadow", "550c", "200c"),
                new JadeAssetInfo("shadow_d", "IMAGE", "{3}.txt/shadow", "150c", "420c"),
                new JadeAssetInfo("shadow_e", "IMAGE", "{4}.txt/shadow", "350c", "420c"),
                new JadeAssetInfo("shadow_f", "IMAGE", "{5}.txt/shadow", "550c", "420c"),
                new JadeAssetInfo("shadow_g", "IMAGE", "{6}.txt/shadow", "150c", "640c"),
                new JadeAssetInfo("shadow_h", "IMAGE", "{7}.txt/shadow", "350c", "640c"),
                new JadeAssetInfo("shadow_i", "IMAGE", "{8}.txt/shadow", "550c", "640c"),
                new JadeAssetInfo("item_a", "IMAGE", "{0}.txt/item", "", ""),
                new JadeAssetInfo("item_b", "IMAGE", "{1}.txt/item", "", ""),
                new JadeAssetInfo("item_c", "IMAGE", "{2}.txt/item", "", ""),
                new JadeAssetInfo("item_d", "IMAGE", "{3}.txt/item", "", ""),
                new JadeAssetInfo("item_e", "IMAGE", "{4}.txt/item", "", ""),
                new JadeAssetInfo("item_f", "IMAGE", "{5}.txt/item", "", ""),
                new JadeAssetInfo("item_g", "IMAGE", "{6}.txt/item", "", ""),
                new JadeAssetInfo("item_h", "IMAGE", "{7}.txt/item", "", ""),
                new JadeAssetInfo("item_i", "IMAGE", "{8}.txt/item", "", ""),

                new JadeAssetInfo("click_3", "SOUND", "click_3.mp3"),
                new JadeAssetInfo("throw_1", "SOUND", "throw_1.mp3"),
                new JadeAssetInfo("settle_1", "SOUND", "settle_1.mp3"),
                new JadeAssetInfo("puzzle_2", "SOUND", "puzzle_2.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
