package com.obmebex.lms.course.object.find.supermarket;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectFindSupermarketGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.find.supermarket";

    public AssetInfo() {
        // The wall, floor and shelf images place no entity: the world draws the wall and floor
        // over the rows given by bg_wall_pos and bg_floor_pos, lines up the back shelves
        // (bg_shelf_a to bg_shelf_f, NUM_BG_SHELFS_TYPES) on bg_shelf_pos and stands the front
        // shelves on the floor. object_lower_a/b and object_upper_a to c are item places on a
        // front shelf, relative to its corner, hence "!". board and icon_a to icon_f (NUM_ANSWERS)
        // get the design area's offset added to x by the world, hence "!" x. An icon has three
        // levels; level 2 marks an item found. The stroller's skeleton holds "animation".
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg_wall", "IMAGE", ""),
                new JadeAssetInfo("bg_floor", "IMAGE", ""),
                new JadeAssetInfo("bg_shelf_a", "IMAGE", ""),
                new JadeAssetInfo("bg_shelf_b", "IMAGE", ""),
                new JadeAssetInfo("bg_shelf_c", "IMAGE", ""),
                new JadeAssetInfo("bg_shelf_d", "IMAGE", ""),
                new JadeAssetInfo("bg_shelf_e", "IMAGE", ""),
                new JadeAssetInfo("bg_shelf_f", "IMAGE", ""),
                new JadeAssetInfo("fg_shelf", "IMAGE", ""),

                new JadeAssetInfo("bg_wall_pos", "POSITION", "", "0", "0"),
                new JadeAssetInfo("bg_floor_pos", "POSITION", "", "0", "500"),
                new JadeAssetInfo("bg_shelf_pos", "POSITION", "", "0", "500"),

                new JadeAssetInfo("object_lower_a", "POSITION", "", "!30", "!190"),
                new JadeAssetInfo("object_lower_b", "POSITION", "", "!160", "!190"),
                new JadeAssetInfo("object_upper_a", "POSITION", "", "!30", "!40"),
                new JadeAssetInfo("object_upper_b", "POSITION", "", "!95", "!40"),
                new JadeAssetInfo("object_upper_c", "POSITION", "", "!160", "!40"),

                new JadeAssetInfo("stroller", "SPINE", "", "600c", "680c"),
                new JadeAssetInfo("cart_item_a", "POSITION", "", "480", "560"),
                new JadeAssetInfo("cart_item_b", "POSITION", "", "530", "560"),
                new JadeAssetInfo("cart_item_c", "POSITION", "", "580", "560"),
                new JadeAssetInfo("cart_item_d", "POSITION", "", "630", "560"),
                new JadeAssetInfo("cart_item_e", "POSITION", "", "680", "560"),
                new JadeAssetInfo("cart_item_f", "POSITION", "", "730", "560"),

                new JadeAssetInfo("bubble", "IMAGE", "", "850", "380"),
                new JadeAssetInfo("bubble_item", "POSITION", "", "880", "400"),

                new JadeAssetInfo("board", "IMAGE", "", "!20", "!10"),
                new JadeAssetInfo("icon_a", "LIST", "static.txt/icon", "!40", "!25"),
                new JadeAssetInfo("icon_b", "LIST", "static.txt/icon", "!100", "!25"),
                new JadeAssetInfo("icon_c", "LIST", "static.txt/icon", "!160", "!25"),
                new JadeAssetInfo("icon_d", "LIST", "static.txt/icon", "!220", "!25"),
                new JadeAssetInfo("icon_e", "LIST", "static.txt/icon", "!280", "!25"),
                new JadeAssetInfo("icon_f", "LIST", "static.txt/icon", "!340", "!25"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
