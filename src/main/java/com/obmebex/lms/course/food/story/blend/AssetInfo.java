package com.obmebex.lms.course.food.story.blend;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the juice story: the fridge (frames closed to open) with nine fruit slots
 * (fruit_a ... fruit_i), the cutting board with the cut frames of the two blend fruits and their
 * eight pieces, the blender and its button (frames 0 to 3), the tray and the cup the two juice
 * cups are copied from. "item" and "item_b" are the fruits' look while dragged.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "food.story.blend";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("fridge", "LIST", "static.txt/fridge", "30", "120"),
                new JadeAssetInfo("fruit_a", "POSITION", "", "60", "160"),
                new JadeAssetInfo("fruit_b", "POSITION", "", "160", "160"),
                new JadeAssetInfo("fruit_c", "POSITION", "", "260", "160"),
                new JadeAssetInfo("fruit_d", "POSITION", "", "60", "310"),
                new JadeAssetInfo("fruit_e", "POSITION", "", "160", "310"),
                new JadeAssetInfo("fruit_f", "POSITION", "", "260", "310"),
                new JadeAssetInfo("fruit_g", "POSITION", "", "60", "460"),
                new JadeAssetInfo("fruit_h", "POSITION", "", "160", "460"),
                new JadeAssetInfo("fruit_i", "POSITION", "", "260", "460"),
                new JadeAssetInfo("cutting_board", "IMAGE", "static.txt/cutting_board", "450", "450"),
                new JadeAssetInfo("fruit_a_cut", "LIST", "static.txt/fruit_cut", "470", "480"),
                new JadeAssetInfo("fruit_b_cut", "LIST", "static.txt/fruit_cut", "610", "480"),
                new JadeAssetInfo("fruit_piece_a", "IMAGE", "static.txt/fruit_piece", "470", "480"),
                new JadeAssetInfo("fruit_piece_b", "IMAGE", "static.txt/fruit_piece", "500", "480"),
                new JadeAssetInfo("fruit_piece_c", "IMAGE", "static.txt/fruit_piece", "470", "510"),
                new JadeAssetInfo("fruit_piece_d", "IMAGE", "static.txt/fruit_piece", "500", "510"),
                new JadeAssetInfo("fruit_piece_e", "IMAGE", "static.txt/fruit_piece", "610", "480"),
                new JadeAssetInfo("fruit_piece_f", "IMAGE", "static.txt/fruit_piece", "640", "480"),
                new JadeAssetInfo("fruit_piece_g", "IMAGE", "static.txt/fruit_piece", "610", "510"),
                new JadeAssetInfo("fruit_piece_h", "IMAGE", "static.txt/fruit_piece", "640", "510"),
                new JadeAssetInfo("blend", "SPINE", "blend.skel", "900c", "300c"),
                new JadeAssetInfo("button", "BUTTON", "static.txt/button", "900c", "520c"),
                new JadeAssetInfo("tray", "IMAGE", "static.txt/tray", "750", "600"),
                new JadeAssetInfo("cup", "SPINE", "cup.skel", "780", "560"),
                new JadeAssetInfo("item", "IMAGE", "static.txt/item", "", ""),
                new JadeAssetInfo("item_b", "IMAGE", "static.txt/item_b", "", ""),
        };
    }
}
