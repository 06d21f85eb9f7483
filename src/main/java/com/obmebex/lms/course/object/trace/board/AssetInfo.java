package com.obmebex.lms.course.object.trace.board;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectTraceBoardGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.trace.board";

    public AssetInfo() {
        // Argument 0 is the thing traced ({0}.txt; its strokes in trace_<name>.txt, relative to
        // the picture's origin). The board shows its outline (trace) until the strokes are
        // done, then its picture. mark is a numbered point of a stroke, icon the pencil dragged.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("trace", "IMAGE", "{0}.txt/trace", "600c", "400c"),
                new JadeAssetInfo("picture", "IMAGE", "{0}.txt/picture", "600c", "400c"),
                new JadeAssetInfo("icon", "IMAGE", "", "", ""),
                new JadeAssetInfo("mark", "IMAGE", "", "", ""),

                new JadeAssetInfo("appear_2", "SOUND", "appear_2.mp3"),
                new JadeAssetInfo("pencil_1", "SOUND", "pencil_1.mp3"),
                new JadeAssetInfo("star_3", "SOUND", "star_3.mp3"),
                new JadeAssetInfo("i_a_1", "MUSIC", "", "", ""),
        };
    }
}
