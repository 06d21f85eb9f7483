/*
 * Declares the asset table for the two-seat shooting game. It holds one scene image, named
 * positions for the left and right seats and their planes, the bullet and board images, three
 * Spine skeletons and three sounds. The world and its containers look these entries up by name
 * once the game has loaded them.
 */
package com.obmebex.lms.course.family.select.shoot;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * FamilySelectShootGame.getAssetType returns this value, which ties the game to this table.
     */
    public static String TYPE = "family.select.shoot";

    public AssetInfo() {
        // The right-hand slots carry the same three y values as the left-hand ones, in reverse
        // order. The two plane x values (263.5 and 936.5) sum to 1200, so the planes face each
        // other evenly.
        data = new JadeAssetInfo[] {

                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

                new JadeAssetInfo("left_pos_a", "POSITION", "", "77.5c", "175c"),
                new JadeAssetInfo("left_pos_b", "POSITION", "", "77.5c", "400c"),
                new JadeAssetInfo("left_pos_c", "POSITION", "", "77.5c", "625c"),

                new JadeAssetInfo("left_plane_pos", "POSITION", "", "263.5c", "400c"),

                new JadeAssetInfo("right_pos_a", "POSITION", "", "1120.5c", "625c"),
                new JadeAssetInfo("right_pos_b", "POSITION", "", "1120.5c", "400c"),
                new JadeAssetInfo("right_pos_c", "POSITION", "", "1120.5c", "175c"),

                new JadeAssetInfo("right_plane_pos", "POSITION", "", "936.5c", "400c"),

                new JadeAssetInfo("bullet", "IMAGE", "static.txt/bullet", "", ""),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "", ""),

                new JadeAssetInfo("background", "SPINE", "background.skel", "", ""),
                new JadeAssetInfo("plane", "SPINE", "scene_plane.skel", "", ""),
                new JadeAssetInfo("boom", "SPINE", "boom.skel", "", ""),

                new JadeAssetInfo("fire", "SOUND", "fire.mp3", "", ""),
                new JadeAssetInfo("explosion", "SOUND", "explosion.mp3", "", ""),
                new JadeAssetInfo("object_slide_in", "SOUND", "/family/base/object_slide_in.mp3", "", ""),

        };
    }
}
