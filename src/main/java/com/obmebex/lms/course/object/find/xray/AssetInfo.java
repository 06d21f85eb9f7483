package com.obmebex.lms.course.object.find.xray;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectFindXrayGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.find.xray";

    public AssetInfo() {
        // The background, the slide and the animals are level lists whose second level is their
        // x-ray image, which the frame draws where it looks. gift_a to gift_f (NUM_GIFTS) mark
        // the bottom centres where the gifts stand; "animal" is where the animal walks to. The
        // animal skeletons spine_<name> hold "walk", "idle" and "jump" and a skin per action of
        // the items. The item pictures and gifts come from <item>.txt (regions "item" and
        // "gift"), which the asset loads for each item.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("background", "LIST", "static.txt/background", "0", "0"),
                new JadeAssetInfo("slide", "LIST", "static.txt/slide", "0", "620"),
                new JadeAssetInfo("frame", "IMAGE", "", "600c", "400c"),
                new JadeAssetInfo("line", "IMAGE", ""),
                new JadeAssetInfo("green_light", "LIST", "static.txt/green_light"),
                new JadeAssetInfo("red_light", "LIST", "static.txt/red_light"),
                new JadeAssetInfo("bubble", "ANIMATION", "static.txt/bubble", "760", "120"),
                new JadeAssetInfo("item_position", "POSITION", "", "800", "150"),

                new JadeAssetInfo("animal", "POSITION", "", "950c", "500c"),
                new JadeAssetInfo("hedge_hog", "LIST", "static.txt/hedge_hog", "950c", "500c"),
                new JadeAssetInfo("lion", "LIST", "static.txt/lion", "950c", "500c"),
                new JadeAssetInfo("pig", "LIST", "static.txt/pig", "950c", "500c"),
                new JadeAssetInfo("raccoon", "LIST", "static.txt/raccoon", "950c", "500c"),
                new JadeAssetInfo("spine_hedge_hog", "SPINE", "", "950c", "500c"),
                new JadeAssetInfo("spine_lion", "SPINE", "", "950c", "500c"),
                new JadeAssetInfo("spine_pig", "SPINE", "", "950c", "500c"),
                new JadeAssetInfo("spine_raccoon", "SPINE", "", "950c", "500c"),

                new JadeAssetInfo("gift_a", "POSITION", "", "150", "420"),
                new JadeAssetInfo("gift_b", "POSITION", "", "350", "420"),
                new JadeAssetInfo("gift_c", "POSITION", "", "550", "420"),
                new JadeAssetInfo("gift_d", "POSITION", "", "150", "700"),
                new JadeAssetInfo("gift_e", "POSITION", "", "350", "700"),
                new JadeAssetInfo("gift_f", "POSITION", "", "550", "700"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
