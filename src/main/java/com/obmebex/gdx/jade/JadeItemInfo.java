package com.obmebex.gdx.jade;

/**
 * One item (word, letter, object) of a game, and the holder of an item table: subclasses named
 * ItemInfo fill {@link #data} in their constructor.
 */
public class JadeItemInfo {

    /** The entries of a table. */
    public JadeItemInfo[] data;

    public String Name;
    public String[] Attributes;

    public JadeItemInfo() {
    }

    public JadeItemInfo(String name, String... attributes) {
        this.Name = name;
        this.Attributes = attributes;
    }
}
