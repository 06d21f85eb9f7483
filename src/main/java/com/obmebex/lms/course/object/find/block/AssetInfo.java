package com.obmebex.lms.course.object.find.block;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of object.find.block: the progress bar (its place and three images), the bubble showing
 * the word to find and the place of the word's picture in it, the grid of blocks (top left block
 * and the step between blocks, taken as written), the block images of the five colours and the
 * skeletons of their bursts (animation drop). Each word's pictures are the atlas &lt;word&gt;.txt
 * of the game's folder (added by ObjectFindBlockAsset).
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.block";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("progress_position", "POSITION", "", "60", "30"),
                new JadeAssetInfo("progress_container", "IMAGE", ""),
                new JadeAssetInfo("progress_bar", "IMAGE", ""),
                new JadeAssetInfo("progress_indicator", "IMAGE", ""),
                new JadeAssetInfo("bubble", "IMAGE", "", "1010c", "330c"),
                new JadeAssetInfo("bubble_item", "POSITION", "", "950", "270"),
                new JadeAssetInfo("block_initial", "POSITION", "", "180", "190"),
                new JadeAssetInfo("block_offset", "POSITION", "", "!160", "!180"),
                new JadeAssetInfo("block_red", "IMAGE", ""),
                new JadeAssetInfo("block_rose", "IMAGE", ""),
                new JadeAssetInfo("block_yellow", "IMAGE", ""),
                new JadeAssetInfo("block_blue", "IMAGE", ""),
                new JadeAssetInfo("block_purple", "IMAGE", ""),
                new JadeAssetInfo("red", "SPINE", ""),
                new JadeAssetInfo("rose", "SPINE", ""),
                new JadeAssetInfo("yellow", "SPINE", ""),
                new JadeAssetInfo("blue", "SPINE", ""),
                new JadeAssetInfo("purple", "SPINE", "")
        };
    }
}
