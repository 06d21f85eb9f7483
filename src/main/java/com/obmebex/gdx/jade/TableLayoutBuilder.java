package com.obmebex.gdx.jade;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.widget.TableLayout;

import java.util.List;

/**
 * Lays entities out in a grid.
 */
public class TableLayoutBuilder {

    /** A table of the entities in that many columns, with the spacings between the cells. */
    public TableLayout build(List<? extends Entity> entities, int columns, float hSpacing, float vSpacing) {
        TableLayout table = new TableLayout(columns, hSpacing, vSpacing);
        for (Entity entity : entities) {
            table.add(entity);
        }
        return table;
    }
}
