package com.obmebex.gdx.jade;

/**
 * Builds asset table entries that are loaded but place no entity; each is named by its file.
 */
public class JadeAssetInfos {

    public static JadeAssetInfo spine(String file) {
        return new JadeAssetInfo(file, "SPINE", file);
    }

    public static JadeAssetInfo font(String file) {
        return new JadeAssetInfo(file, "FONT", file);
    }

    /** A text file: an atlas (".txt") or another text such as json. */
    public static JadeAssetInfo text(String file) {
        return text(file, file);
    }

    public static JadeAssetInfo text(String file, String name) {
        return new JadeAssetInfo(name, "TEXT", file);
    }

    public static JadeAssetInfo sound(String file) {
        return new JadeAssetInfo(file, "SOUND", file);
    }

    public static JadeAssetInfo texture(String file) {
        return new JadeAssetInfo(file, "IMAGE", file);
    }
}
