package com.obmebex.lms.course.object.match.shape;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * The entries the boat level ("anchor") adds: boats under the shapes, the water and the wave that
 * rock, and the scene skeleton "anchor" holding "anchor_enter_a", "anchor_enter_b" and
 * "anchor_exit".
 */
public class AssetInfoAnchor extends JadeAssetInfo {

    public AssetInfoAnchor() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("water_b", "IMAGE", "", "0", "380"),
                new JadeAssetInfo("wave", "IMAGE", "", "0", "360"),
                new JadeAssetInfo("anchor", "SPINE", "", "600c", "400c"),
                new JadeAssetInfo("boat_aa", "IMAGE", "", "300c", "330c"),
                new JadeAssetInfo("boat_ab", "IMAGE", "", "600c", "330c"),
                new JadeAssetInfo("boat_ac", "IMAGE", "", "900c", "330c"),
                new JadeAssetInfo("boat_ba", "IMAGE", "", "300c", "330c"),
                new JadeAssetInfo("boat_bb", "IMAGE", "", "600c", "330c"),
                new JadeAssetInfo("boat_bc", "IMAGE", "", "900c", "330c"),
        };
    }
}
