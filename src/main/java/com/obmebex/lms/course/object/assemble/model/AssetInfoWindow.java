/*
 * Supplies one frame and six display images, a_display through f_display, under the names that
 * ObjectAssembleModelWorld looks up when a round begins.
 */
package com.obmebex.lms.course.object.assemble.model;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 窗户模型资源数据
 */
public class AssetInfoWindow extends JadeAssetInfo {
	/**
	 * Holds the same string as TYPE in the other three model asset classes of this package.
	 */
	public static String TYPE = "object.assemble.model";
	{
		// Each entry's name is inserted into the {0}.txt/ path pattern.
		data = new JadeAssetInfo[] {
			new JadeAssetInfo("frame", "IMAGE", "{0}.txt/frame", "605c", "230c"),

			new JadeAssetInfo("a_display", "IMAGE", "{0}.txt/a_display", "609c", "221c"),
			new JadeAssetInfo("b_display", "IMAGE", "{0}.txt/b_display", "608c", "43c"),
			new JadeAssetInfo("c_display", "IMAGE", "{0}.txt/c_display", "608c", "400c"),
			new JadeAssetInfo("d_display", "IMAGE", "{0}.txt/d_display", "461c", "225c"),
			new JadeAssetInfo("e_display", "IMAGE", "{0}.txt/e_display", "749c", "225c"),
			new JadeAssetInfo("f_display", "IMAGE", "{0}.txt/f_display", "612c", "60c"),

		};
	}
}
