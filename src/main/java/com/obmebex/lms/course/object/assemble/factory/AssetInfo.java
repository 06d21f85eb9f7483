package com.obmebex.lms.course.object.assemble.factory;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectAssembleFactoryGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.assemble.factory";

    public AssetInfo() {
        // Argument 0 is the thing assembled ({0}.txt, and its word). The world counts item_a,
        // item_b ... (up to six; this one has six): the places of the parts in the frame. The
        // robotic arm brings part n (its image item_<n>_s on the arm, item_<n> when dragged) in
        // from the right; part_offset is where the part hangs from the arm (a raw offset). The
        // world moves the arm right by the world's width: its place here is one width to the left.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "550c", "350c"),
                new JadeAssetInfo("item_a", "IMAGE", "{0}.txt/item_a", "350c", "250c"),
                new JadeAssetInfo("item_a_s", "IMAGE", "{0}.txt/item_a_s", "", ""),
                new JadeAssetInfo("item_b", "IMAGE", "{0}.txt/item_b", "550c", "250c"),
                new JadeAssetInfo("item_b_s", "IMAGE", "{0}.txt/item_b_s", "", ""),
                new JadeAssetInfo("item_c", "IMAGE", "{0}.txt/item_c", "750c", "250c"),
                new JadeAssetInfo("item_c_s", "IMAGE", "{0}.txt/item_c_s", "", ""),
                new JadeAssetInfo("item_d", "IMAGE", "{0}.txt/item_d", "350c", "450c"),
                new JadeAssetInfo("item_d_s", "IMAGE", "{0}.txt/item_d_s", "", ""),
                new JadeAssetInfo("item_e", "IMAGE", "{0}.txt/item_e", "550c", "450c"),
                new JadeAssetInfo("item_e_s", "IMAGE", "{0}.txt/item_e_s", "", ""),
                new JadeAssetInfo("item_f", "IMAGE", "{0}.txt/item_f", "750c", "450c"),
                new JadeAssetInfo("item_f_s", "IMAGE", "{0}.txt/item_f_s", "", ""),
                new JadeAssetInfo("robotic_arm", "SPINE", "", "-250c", "100"),
                new JadeAssetInfo("part_offset", "POSITION", "", "!-50", "!300"),

                new JadeAssetInfo("bg_effect", "SOUND", "bg_effect.mp3"),
                new JadeAssetInfo("install_1", "SOUND", "install_1.mp3"),
                new JadeAssetInfo("machine_in", "SOUND", "machine_in.mp3"),
                new JadeAssetInfo("machine_out", "SOUND", "machine_out.mp3"),
                new JadeAssetInfo("release_1", "SOUND", "release_1.mp3"),
                new JadeAssetInfo("click_3", "SOUND", "click_3.mp3"),
                new JadeAssetInfo("i_a_1", "MUSIC", "", "", ""),
                new JadeAssetInfo("i_a_2", "MUSIC", "", "", ""),
        };
    }
}
