package com.obmebex.lms.course.object.patch.scene;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectPatchSceneGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.patch.scene";

    public AssetInfo() {
        // Argument 0 is the scene ({0}.txt, and the word said at the end); the others are the
        // words of the choices, three a round. A slot of round i, choice j (letters) counts when
        // shadow_<ij>, select_<ij> and display_<ij> exist; the choice select_<ij> is dragged from
        // the board on the right onto its shadow, and display_<i>_<j> shows it in place. This
        // scene has two rounds of three. The world adds the offset to the choices' x itself.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "{0}.txt/bg", "0", "0"),
                new JadeAssetInfo("board", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("shadow_aa", "IMAGE", "{0}.txt/shadow_aa", "250c", "250c"),
                new JadeAssetInfo("display_aa", "POSITION", "", "250c", "250c"),
                new JadeAssetInfo("display_a_a", "IMAGE", "{0}.txt/display_aa", "250c", "250c"),
                new JadeAssetInfo("select_aa", "IMAGE", "{0}.txt/select_aa", "!1000c", "150c"),
                new JadeAssetInfo("shadow_ab", "IMAGE", "{0}.txt/shadow_ab", "500c", "250c"),
                new JadeAssetInfo("display_ab", "POSITION", "", "500c", "250c"),
                new JadeAssetInfo("display_a_b", "IMAGE", "{0}.txt/display_ab", "500c", "250c"),
                new JadeAssetInfo("select_ab", "IMAGE", "{0}.txt/select_ab", "!1000c", "400c"),
                new JadeAssetInfo("shadow_ac", "IMAGE", "{0}.txt/shadow_ac", "750c", "250c"),
                new JadeAssetInfo("display_ac", "POSITION", "", "750c", "250c"),
                new JadeAssetInfo("display_a_c", "IMAGE", "{0}.txt/display_ac", "750c", "250c"),
                new JadeAssetInfo("select_ac", "IMAGE", "{0}.txt/select_ac", "!1000c", "650c"),
                new JadeAssetInfo("shadow_ba", "IMAGE", "{0}.txt/shadow_ba", "250c", "500c"),
                new JadeAssetInfo("display_ba", "POSITION", "", "250c", "500c"),
                new JadeAssetInfo("display_b_a", "IMAGE", "{0}.txt/display_ba", "250c", "500c"),
                new JadeAssetInfo("select_ba", "IMAGE", "{0}.txt/select_ba", "!1000c", "150c"),
                new JadeAssetInfo("shadow_bb", "IMAGE", "{0}.txt/shadow_bb", "500c", "500c"),
                new JadeAssetInfo("display_bb", "POSITION", "", "500c", "500c"),
                new JadeAssetInfo("display_b_b", "IMAGE", "{0}.txt/display_bb", "500c", "500c"),
                new JadeAssetInfo("select_bb", "IMAGE", "{0}.txt/select_bb", "!1000c", "400c"),
                new JadeAssetInfo("shadow_bc", "IMAGE", "{0}.txt/shadow_bc", "750c", "500c"),
                new JadeAssetInfo("display_bc", "POSITION", "", "750c", "500c"),
                new JadeAssetInfo("display_b_c", "IMAGE", "{0}.txt/display_bc", "750c", "500c"),
                new JadeAssetInfo("select_bc", "IMAGE", "{0}.txt/select_bc", "!1000c", "650c"),

                new JadeAssetInfo("appear_5", "SOUND", "appear_5.mp3"),
                new JadeAssetInfo("click_3", "SOUND", "click_3.mp3"),
                new JadeAssetInfo("throw_1", "SOUND", "throw_1.mp3"),
                new JadeAssetInfo("settle_2", "SOUND", "settle_2.mp3"),
                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
