/*
 * Fixed asset table for the model scene, filled into the inherited data array. Each entry gives a
 * key, a type, a path and two coordinates. It lists the background and room images, six trays, the
 * frame plus display and select images for parts a to f, one music entry and one spine entry.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Public, static and not final; every per-model class here carries the same string, so it does
     * not tell them apart.
     */
    public static String TYPE = "object.assemble.model";

    public AssetInfo() {

        // The six trays share y 644 and step along x: 25, 220, 415, 619, 806, 1001, giving gaps of
        // 195, 195, 204, 187 and 195. The frame and display keys match the per-model tables, whose
        // rows carry explicit coordinates.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0.0", "0.0"),
                new JadeAssetInfo("cabinet", "IMAGE", "", "-125.0", "194.0"),
                new JadeAssetInfo("lamp", "IMAGE", "", "915.0", "148.0"),
                new JadeAssetInfo("table", "IMAGE", "", "242.0", "322.0"),
                new JadeAssetInfo("board", "IMAGE", "", "0.0", "611.0"),
                new JadeAssetInfo("tray_a", "IMAGE", "", "25.0", "644.0"),
                new JadeAssetInfo("tray_b", "IMAGE", "", "220.0", "644.0"),
                new JadeAssetInfo("tray_c", "IMAGE", "", "415.0", "644.0"),
                new JadeAssetInfo("tray_d", "IMAGE", "", "619.0", "644.0"),
                new JadeAssetInfo("tray_e", "IMAGE", "", "806.0", "644.0"),
                new JadeAssetInfo("tray_f", "IMAGE", "", "1001.0", "644.0"),
                new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "", ""),
                new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "", ""),
                new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "", ""),
                new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "", ""),
                new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "", ""),
                new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "", ""),
                new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "", ""),
                new JadeAssetInfo("a_select", "IMAGE", "{0}.txt/a_select", "", ""),
                new JadeAssetInfo("b_select", "IMAGE", "{0}.txt/b_select", "", ""),
                new JadeAssetInfo("c_select", "IMAGE", "{0}.txt/c_select", "", ""),
                new JadeAssetInfo("d_select", "IMAGE", "{0}.txt/d_select", "", ""),
                new JadeAssetInfo("e_select", "IMAGE", "{0}.txt/e_select", "", ""),
                new JadeAssetInfo("f_select", "IMAGE", "{0}.txt/f_select", "", ""),
                new JadeAssetInfo("effect", "MUSIC", "{0}.ogg", "", ""),
                new JadeAssetInfo("object", "SPINE", "", "0.0", "0.0") };

    }

}
