package com.obmebex.lms.course.plant.story.grow;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the planting story: three mud patches a, b, c (top left "_initial", size as the
 * raw position of "_size"), where each plant grows ("_origin"; the plant image "item_x" is drawn
 * at the origin less its own raw position), their signs, the board holding the tool of the step,
 * and the tools and animations the world builds itself.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "plant.story.grow";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "720c"),
                new JadeAssetInfo("mud_a_initial", "POSITION", "", "250", "480"),
                new JadeAssetInfo("mud_b_initial", "POSITION", "", "500", "480"),
                new JadeAssetInfo("mud_c_initial", "POSITION", "", "750", "480"),
                new JadeAssetInfo("mud_a_size", "POSITION", "", "!200", "!120"),
                new JadeAssetInfo("mud_b_size", "POSITION", "", "!200", "!120"),
                new JadeAssetInfo("mud_c_size", "POSITION", "", "!200", "!120"),
                new JadeAssetInfo("item_a_origin", "POSITION", "", "350", "540"),
                new JadeAssetInfo("item_b_origin", "POSITION", "", "600", "540"),
                new JadeAssetInfo("item_c_origin", "POSITION", "", "850", "540"),
                new JadeAssetInfo("item_a", "IMAGE", "static.txt/item", "!50", "!150"),
                new JadeAssetInfo("item_b", "IMAGE", "static.txt/item", "!50", "!150"),
                new JadeAssetInfo("item_c", "IMAGE", "static.txt/item", "!50", "!150"),
                new JadeAssetInfo("sign_a", "IMAGE", "static.txt/sign", "230", "400"),
                new JadeAssetInfo("sign_b", "IMAGE", "static.txt/sign", "480", "400"),
                new JadeAssetInfo("sign_c", "IMAGE", "static.txt/sign", "730", "400"),
                new JadeAssetInfo("action_dig", "IMAGE", "static.txt/action_dig", "", ""),
                new JadeAssetInfo("action_seed", "IMAGE", "static.txt/action_seed", "", ""),
                new JadeAssetInfo("action_cover", "IMAGE", "static.txt/action_cover", "", ""),
                new JadeAssetInfo("plant", "SPINE", "plant.skel", "", ""),
                new JadeAssetInfo("watering_can", "SPINE", "watering_can.skel", "", ""),
                new JadeAssetInfo("star", "SPINE", "star.skel", "", ""),
        };
    }
}
