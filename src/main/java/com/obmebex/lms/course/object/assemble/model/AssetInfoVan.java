/*
 * Image entries for one model: a frame plus displays a_display to f_display, the names
 * ObjectAssembleModelWorld fetches with findEntity.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 房车模型资源数据
 */
public class AssetInfoVan extends JadeAssetInfo {
	public static String TYPE = "object.assemble.model";
	{
		// Set on each construction; entries share the {0}.txt/ path pattern, and only the two
		// trailing values differ between models.
		data = new JadeAssetInfo[] {
			new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "602c", "263c"),

			new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "602c", "238c"),
			new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "630c", "246c"),
			new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "475c", "374c"),
			new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "763c", "374c"),
			new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "783c", "205c"),
			new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "728c", "178c"),

		};
	}
}
