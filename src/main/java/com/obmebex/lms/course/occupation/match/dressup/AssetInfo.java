package com.obmebex.lms.course.occupation.match.dressup;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of occupation.match.dressup for the occupation of argument 0: the body, the head (spine
 * with the animation shakehead01 and a slot head_piece whose attachment is named like the
 * occupation), the pieces to drag per round ("select", row = round, column = piece, filled from
 * column a) with their places on the body ("item"), the head piece (placed by the world after the
 * last piece) and the written word.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "occupation.match.dressup";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("body", "IMAGE", "", "420c", "500c"),
                new JadeAssetInfo("head", "SPINE", "", "420c", "220c"),
                new JadeAssetInfo("item_aa", "IMAGE", "static.txt/{0}_top", "420c", "450c"),
                new JadeAssetInfo("item_ab", "IMAGE", "static.txt/{0}_hand", "300c", "480c"),
                new JadeAssetInfo("item_ba", "IMAGE", "static.txt/{0}_bottom", "420c", "610c"),
                new JadeAssetInfo("item_ca", "IMAGE", "static.txt/{0}_feet", "420c", "730c"),
                new JadeAssetInfo("item_head_piece", "IMAGE", "static.txt/{0}_head", "420c", "190c"),
                new JadeAssetInfo("select_aa", "IMAGE", "static.txt/{0}_top", "820c", "250c"),
                new JadeAssetInfo("select_ab", "IMAGE", "static.txt/{0}_hand", "1020c", "250c"),
                new JadeAssetInfo("select_ba", "IMAGE", "static.txt/{0}_bottom", "820c", "450c"),
                new JadeAssetInfo("select_ca", "IMAGE", "static.txt/{0}_feet", "820c", "650c"),
                new JadeAssetInfo("select_head_piece", "IMAGE", "static.txt/{0}_head", "1020c", "650c"),
                new JadeAssetInfo("word", "IMAGE", "static.txt/word_{0}", "420c", "60c")
        };
    }
}
