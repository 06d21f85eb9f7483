package com.obmebex.lms.course.object.find.crane;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Layout of object.find.crane: the crane (body, arm, rope, the claw with the levels 0 (rest),
 * 1 (open) and 2 (closed), and the wheel with one level per turning step after level 0), the
 * truck with its three wheels and the places of the three loaded objects, the places of a round's
 * three objects and their three box backgrounds. Each object's picture is &lt;word&gt;.png of the
 * game's folder.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.crane";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("crane_arm", "IMAGE", "", "300c", "40c"),
                new JadeAssetInfo("rope", "IMAGE", "", "300c", "150c"),
                new JadeAssetInfo("crane_body", "IMAGE", "", "300c", "90c"),
                new JadeAssetInfo("crane_wheel", "LIST", "", "300c", "130c"),
                new JadeAssetInfo("claw", "LIST", "", "300c", "220c"),
                new JadeAssetInfo("truck_body", "IMAGE", "", "980c", "270c"),
                new JadeAssetInfo("truck_wheel_a", "IMAGE", "", "900c", "330c"),
                new JadeAssetInfo("truck_wheel_b", "IMAGE", "", "980c", "330c"),
                new JadeAssetInfo("truck_wheel_c", "IMAGE", "", "1060c", "330c"),
                new JadeAssetInfo("truck_object_a", "POSITION", "", "880", "170"),
                new JadeAssetInfo("truck_object_b", "POSITION", "", "960", "170"),
                new JadeAssetInfo("truck_object_c", "POSITION", "", "1040", "170"),
                new JadeAssetInfo("object_a", "POSITION", "", "200", "560"),
                new JadeAssetInfo("object_b", "POSITION", "", "450", "560"),
                new JadeAssetInfo("object_c", "POSITION", "", "700", "560"),
                new JadeAssetInfo("box_blue", "IMAGE", ""),
                new JadeAssetInfo("box_red", "IMAGE", ""),
                new JadeAssetInfo("box_yellow", "IMAGE", "")
        };
    }
}
