/*
 * Names the asset type key for this game and lists its layout: a background scene image, an object
 * position, three slot positions on each side and a shadow offset. Each entry gives a name, a
 * kind, a file and two coordinate strings.
 */
package com.obmebex.lms.course.family.click.drop;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * FamilyClickDropWorld also uses this key to load its spoken hint, adding "_en" for the
     * English one.
     */
    public static String TYPE = "family.click.drop";
	
	public AssetInfo() {
		super();
		
		// The world reads the left_pos and right_pos slots by index 0 to 2 to build its two
		// rounds, and reads shadow_offset_x as the shadow distance.
		data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("object", "POSITION", "", "600c", "400c"),
                new JadeAssetInfo("left_pos_a", "POSITION", "", "115.0c", "186.5c"),
                new JadeAssetInfo("left_pos_b", "POSITION", "", "115.0c", "399.5c"),
                new JadeAssetInfo("left_pos_c", "POSITION", "", "115.0c", "609.5c"),
                new JadeAssetInfo("right_pos_a", "POSITION", "", "1084.0c", "186.5c"),
                new JadeAssetInfo("right_pos_b", "POSITION", "", "1084.0c", "399.5c"),
                new JadeAssetInfo("right_pos_c", "POSITION", "", "1084.0c", "609.5c"),
                new JadeAssetInfo("shadow_offset_x", "POSITION", "", "!104", "!0")
                
        };
	}

}
