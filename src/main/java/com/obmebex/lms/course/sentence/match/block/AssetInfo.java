package com.obmebex.lms.course.sentence.match.block;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by SentenceMatchBlockGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "sentence.match.block";

    public AssetInfo() {
        // A sentence's frames are laid out in rows from item_initial, one item_offset (a raw step:
        // x between items, y between the two rows) apart; its blocks fly to away_a, away_b ... (one
        // per word, NUM_AWAY_POSITIONS of them, shuffled once) to be picked up.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("item_initial", "POSITION", "", "500", "230"),
                new JadeAssetInfo("item_offset", "POSITION", "", "!220", "!170"),
                new JadeAssetInfo("away_a", "POSITION", "", "40", "500"),
                new JadeAssetInfo("away_b", "POSITION", "", "270", "520"),
                new JadeAssetInfo("away_c", "POSITION", "", "500", "500"),
                new JadeAssetInfo("away_d", "POSITION", "", "730", "520"),
                new JadeAssetInfo("away_e", "POSITION", "", "960", "500"),
                new JadeAssetInfo("away_f", "POSITION", "", "40", "660"),
                new JadeAssetInfo("away_g", "POSITION", "", "270", "680"),
                new JadeAssetInfo("away_h", "POSITION", "", "500", "660"),
                new JadeAssetInfo("away_i", "POSITION", "", "730", "680"),
                new JadeAssetInfo("away_j", "POSITION", "", "960", "660"),

                new JadeAssetInfo("i_a", "MUSIC", "", "", ""),
        };
    }
}
