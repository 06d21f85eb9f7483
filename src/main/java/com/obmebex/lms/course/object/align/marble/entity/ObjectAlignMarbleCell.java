/*
 * Mutable row and column pair for a position on the grid.
 */
package com.obmebex.lms.course.object.align.marble.entity;

public class ObjectAlignMarbleCell {

	public int row;

	public int column;

	public ObjectAlignMarbleCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

}
