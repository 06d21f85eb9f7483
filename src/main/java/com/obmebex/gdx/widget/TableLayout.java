/*
 * Lays children out row by row in a grid with the given column count, using uniform cells as wide
 * as the widest child and as tall as the tallest, then records the grid's overall size.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

/**
 * A grid of children: the given number of columns, cells as large as the largest child, with the
 * spacings between them.
 */
public class TableLayout extends VerticalLayout {

    private final int columns;

    private final float hSpacing;

    private final float vSpacing;

    public TableLayout(int columns, float hSpacing, float vSpacing) {
        this.columns = columns;
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
    }

    @Override
    protected void arrange() {
        float cellWidth = 0, cellHeight = 0;
        for (Entity e : entities) {
            cellWidth = Math.max(cellWidth, e.getWidth());
            cellHeight = Math.max(cellHeight, e.getHeight());
        }
        for (int i = 0; i < entities.size(); i++) {
            // Index i goes to column i % columns and row i / columns: with 3 columns, child 4 sits
            // in column 1 of row 1.
            entities.get(i).setPosition(mPosition.x + (i % columns) * (cellWidth + hSpacing),
                    mPosition.y + (i / columns) * (cellHeight + vSpacing));
        }
        // One spacing fewer than cells per axis: 5 children, 3 columns, 40x30 cells and spacing 10
        // give width 3*50-10=140, (5+2)/3=2 rows and height 2*40-10=70.
        layoutWidth = (int) (Math.min(columns, entities.size()) * (cellWidth + hSpacing) - hSpacing);
        layoutHeight = (int) (((entities.size() + columns - 1) / columns) * (cellHeight + vSpacing) - vSpacing);
    }

    @Override
    public float getWidth() {
        return layoutWidth;
    }

    @Override
    public float getHeight() {
        return layoutHeight;
    }
}
