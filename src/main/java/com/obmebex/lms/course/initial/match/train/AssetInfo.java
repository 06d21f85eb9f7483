package com.obmebex.lms.course.initial.match.train;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by InitialMatchTrainGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "initial.match.train";

    public AssetInfo() {
        // The engine pulls two carts (cart_a for initial argument 0, cart_b for argument 1), each
        // labelled at its centre plus label_offset (a raw offset). A card put in cart i goes to
        // the centre of train_<i><n>, n being the cards the cart already holds (three a cart).
        // The cards select_a to select_f show the pictures of word arguments 2 to 7, each drawn
        // on a "block".
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("train", "IMAGE", "", "40", "260"),
                new JadeAssetInfo("cart_a", "IMAGE", "static.txt/cart", "290", "300"),
                new JadeAssetInfo("cart_b", "IMAGE", "static.txt/cart", "700", "300"),
                new JadeAssetInfo("label_offset", "POSITION", "", "!0", "!-150"),
                new JadeAssetInfo("train_aa", "POSITION", "", "375", "330"),
                new JadeAssetInfo("train_ab", "POSITION", "", "475", "330"),
                new JadeAssetInfo("train_ac", "POSITION", "", "575", "330"),
                new JadeAssetInfo("train_ba", "POSITION", "", "785", "330"),
                new JadeAssetInfo("train_bb", "POSITION", "", "885", "330"),
                new JadeAssetInfo("train_bc", "POSITION", "", "985", "330"),
                new JadeAssetInfo("foreground", "IMAGE", "", "0", "420"),

                new JadeAssetInfo("select_a", "IMAGE", "{2}.png", "125c", "650c"),
                new JadeAssetInfo("select_b", "IMAGE", "{3}.png", "315c", "650c"),
                new JadeAssetInfo("select_c", "IMAGE", "{4}.png", "505c", "650c"),
                new JadeAssetInfo("select_d", "IMAGE", "{5}.png", "695c", "650c"),
                new JadeAssetInfo("select_e", "IMAGE", "{6}.png", "885c", "650c"),
                new JadeAssetInfo("select_f", "IMAGE", "{7}.png", "1075c", "650c"),

                new JadeAssetInfo("block", "IMAGE", ""),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
