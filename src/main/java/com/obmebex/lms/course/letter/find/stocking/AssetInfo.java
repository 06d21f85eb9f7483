/*
 * Lays out the stocking game as JadeAssetInfo rows: a row of ten stockings to tap across the
 * middle, four card places higher up, and the fire, light and star as Spine entries with empty
 * paths; both sounds take paths under //core/effect/.
 */
package com.obmebex.lms.course.letter.find.stocking;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the stockings by the fireplace: ten stockings to tap, the four card places on
 * the mantel, the fire, the light and the star shown on a match.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Dotted like the package path below course, as in every asset table here.
     */
    public static String TYPE = "letter.find.stocking";

    public AssetInfo() {
        super();

        // The ten sock entries share one region and step 110 in x from 80 to 1070 at y 300,
        // written without the c ending the cards use; the four card LIST entries step 200 from x
        // 300 to 900 at y 120, and the stocking ItemInfo offers twelve words for the ten
        // stockings.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("background", "IMAGE", "background.png", "600c", "400c"),
                new JadeAssetInfo("fire", "SPINE", "", "600c", "620c"),
                new JadeAssetInfo("light", "SPINE", "", "600c", "400c"),

                new JadeAssetInfo("sock_a", "IMAGE", "static.txt/sock", "80", "300"),
                new JadeAssetInfo("sock_b", "IMAGE", "static.txt/sock", "190", "300"),
                new JadeAssetInfo("sock_c", "IMAGE", "static.txt/sock", "300", "300"),
                new JadeAssetInfo("sock_d", "IMAGE", "static.txt/sock", "410", "300"),
                new JadeAssetInfo("sock_e", "IMAGE", "static.txt/sock", "520", "300"),
                new JadeAssetInfo("sock_f", "IMAGE", "static.txt/sock", "630", "300"),
                new JadeAssetInfo("sock_g", "IMAGE", "static.txt/sock", "740", "300"),
                new JadeAssetInfo("sock_h", "IMAGE", "static.txt/sock", "850", "300"),
                new JadeAssetInfo("sock_i", "IMAGE", "static.txt/sock", "960", "300"),
                new JadeAssetInfo("sock_j", "IMAGE", "static.txt/sock", "1070", "300"),

                new JadeAssetInfo("card_a", "LIST", "static.txt/card", "300c", "120c"),
                new JadeAssetInfo("card_b", "LIST", "static.txt/card", "500c", "120c"),
                new JadeAssetInfo("card_c", "LIST", "static.txt/card", "700c", "120c"),
                new JadeAssetInfo("card_d", "LIST", "static.txt/card", "900c", "120c"),

                new JadeAssetInfo("star", "SPINE", "", "600c", "400c"),

                new JadeAssetInfo("shake_1", "SOUND", "//core/effect/shake_1.mp3"),
                new JadeAssetInfo("click_3", "SOUND", "//core/effect/click_3.mp3")
        };
    }
}
