package com.obmebex.gdx.jade;

/**
 * One entry of an asset table, and the holder of a table: subclasses named AssetInfo (one per game
 * package, with a static TYPE) fill {@link #data} in their constructor.
 * <p>
 * An entry has a name (the key of lookups and of the entity made from it), a kind (IMAGE,
 * POSITION, BUTTON, LIST, SPINE, SOUND, MUSIC, TEXT, FONT, ANIMATION), a file and x/y design
 * coordinates. A file starting with "//" is read from the asset root, one starting with "/" from
 * the module folder, any other one from the game folder; "atlas.txt/region" names a region of an
 * atlas and "{n}" stands for launch argument n. A coordinate "600" is the left (top) edge,
 * "600c" the centre; with "!" the value is taken as written, without the offset of the design
 * area. An entry with empty coordinates makes no entity.
 */
public class JadeAssetInfo {

    /** The entries of a table. */
    public JadeAssetInfo[] data;

    public String name;
    public String kind;
    public String file;
    public String x;
    public String y;

    public JadeAssetInfo() {
    }

    public JadeAssetInfo(String name, String kind, String file) {
        this(name, kind, file, "", "");
    }

    public JadeAssetInfo(String name, String kind, String file, String x, String y) {
        this.name = name;
        this.kind = kind;
        this.file = file;
        this.x = x;
        this.y = y;
    }

    /** Whether the entry places an entity in the world. */
    public boolean hasPosition() {
        return x != null && y != null && !x.isEmpty() && !y.isEmpty();
    }
}
