package com.obmebex.lms.course.book.collect.tidyup;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the tidy-up game: the word's items to drag (select_a ...) and their places on
 * the shelf (display_a ..., hidden until filled), read by index; the star over the shelf at the
 * end. The item art is in the atlas of the word (argument 0).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "book.collect.tidyup";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("shelf", "IMAGE", "static.txt/shelf", "600c", "250c"),
                new JadeAssetInfo("display_a", "IMAGE", "{0}.txt/display_a", "450c", "230c"),
                new JadeAssetInfo("display_b", "IMAGE", "{0}.txt/display_b", "600c", "230c"),
                new JadeAssetInfo("display_c", "IMAGE", "{0}.txt/display_c", "750c", "230c"),
                new JadeAssetInfo("select_a", "IMAGE", "{0}.txt/select_a", "300c", "620c"),
                new JadeAssetInfo("select_b", "IMAGE", "{0}.txt/select_b", "600c", "650c"),
                new JadeAssetInfo("select_c", "IMAGE", "{0}.txt/select_c", "900c", "620c"),
                new JadeAssetInfo("star", "SPINE", "star.skel", "600c", "250c"),
                new JadeAssetInfo("throw_1", "SOUND", "throw_1.mp3", "", ""),
                new JadeAssetInfo("ding_1", "SOUND", "ding_1.mp3", "", ""),
        };
    }
}
