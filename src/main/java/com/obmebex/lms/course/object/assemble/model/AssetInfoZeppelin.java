/*
 * Seven image entries, one frame and displays a to f, named so ObjectAssembleModelWorld can find
 * them with findEntity when it builds the round.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 飞艇模型资源数据
 */
public class AssetInfoZeppelin extends JadeAssetInfo {
	public static String TYPE = "object.assemble.model";
	{
		// Rebuilt on each construction; the names, type and {0}.txt/ pattern match the sibling
		// classes, and only the two trailing values differ.
		data = new JadeAssetInfo[] {
			new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "609c", "233c"),
			
			new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "484c", "353c"),
			new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "476c", "382c"),
			new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "596c", "384c"),
			new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "856c", "186c"),
			new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "578c", "184c"),
			new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "866c", "185c"),
			
		};
	}
}
