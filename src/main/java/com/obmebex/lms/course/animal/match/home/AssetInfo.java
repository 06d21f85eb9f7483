package com.obmebex.lms.course.animal.match.home;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by AnimalMatchHomeGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "animal.match.home";

    public AssetInfo() {
        // Four types (the first four arguments, animals such as "cat"): a house and a mommy
        // (a skeleton with "happy" and "worry") per type along the top, read as house_a to
        // house_d and mommy_a to mommy_d, and three babies per type, baby_<type><index> (baby_aa
        // to baby_dc), mixed along the bottom.
        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();
        for (int i = 0; i < 4; i++) {
            char type = (char) ('a' + i);
            String x = (150 + 300 * i) + "c";
            list.add(new JadeAssetInfo("house_" + type, "IMAGE", "house.png", x, "230c"));
            list.add(new JadeAssetInfo("mommy_" + type, "SPINE", "mommy_{" + i + "}", x, "360c"));
        }
        for (int k = 0; k < 12; k++) {
            // slot k holds baby j of type i, so the types are mixed along the row
            int i = k % 4;
            int j = k / 4;
            list.add(new JadeAssetInfo("baby_" + (char) ('a' + i) + (char) ('a' + j), "IMAGE", "baby_{" + i + "}.png",
                    (80 + 95 * k) + "c", (k % 2 == 0 ? 620 : 720) + "c"));
        }
        data = list.toArray(new JadeAssetInfo[0]);
    }
}
