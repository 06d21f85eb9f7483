/*
 * Declares seven image entries for one model, a frame and displays a to f, whose names match the
 * findEntity keys in ObjectAssembleModelWorld.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 游艇模型资源数据
 */
public class AssetInfoYacht extends JadeAssetInfo {
	public static String TYPE = "object.assemble.model";
	{
		// The initializer runs for every instance; apart from the two trailing values per entry,
		// the list is identical to the other model classes.
		data = new JadeAssetInfo[] {
			new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "595c", "222c"),

			new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "649c", "182c"),
			new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "723c", "44c"),
			new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "715c", "183c"),
			new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "543c", "160c"),
			new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "595c", "358c"),
			new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "489c", "348c"),

		};
	}
}
