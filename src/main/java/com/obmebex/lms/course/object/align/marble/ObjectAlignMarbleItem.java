/*
 * Value object pairing the asset name, which selects the item's texture frame, with a label.
 */
package com.obmebex.lms.course.object.align.marble;

public class ObjectAlignMarbleItem {

	public String assetName;

	public String label;

	public ObjectAlignMarbleItem(String assetName, String label) {
		this.assetName = assetName;
		this.label = label;
	}

}
