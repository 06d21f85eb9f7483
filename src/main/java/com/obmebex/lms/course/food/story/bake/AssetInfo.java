package com.obmebex.lms.course.food.story.bake;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Asset table of the baking story: the story animation and the level's properties (level.json:
 * the comma-separated lists animations, skeletons, bones, actions and instructions, one entry a
 * step; a step's skeleton is a .skel file of the game's folder).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "food.story.bake";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("story", "SPINE", "story.skel", "600c", "400c"),
                new JadeAssetInfo("level", "TEXT", "level.json"),
        };
    }
}
