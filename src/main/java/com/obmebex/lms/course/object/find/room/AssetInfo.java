package com.obmebex.lms.course.object.find.room;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectFindRoomGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.find.room";

    public AssetInfo() {
        // The world reads film_a to film_c, film_number_a to film_number_c and photo_a to photo_c
        // (NUM_FILMS, three) and object_a to object_g (NUM_OBJECTS, seven) by index. The first
        // three objects, their films and photos show the words (arguments 0 to 2); objects d to g
        // are the fixed cat, ball, bottle and car. A film has four levels: empty, first and
        // second round, matched. The film strip is placed with "!" because the world adds the
        // offset of the design area to it.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "bg.jpg", "0", "0"),
                new JadeAssetInfo("curtain", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("door", "IMAGE", "", "960", "0"),
                new JadeAssetInfo("replay", "IMAGE", "", "1110", "20"),

                new JadeAssetInfo("film", "IMAGE", "", "!200", "!600"),
                new JadeAssetInfo("film_a", "LIST", "static.txt/film_frame", "!380c", "!690c"),
                new JadeAssetInfo("film_b", "LIST", "static.txt/film_frame", "!600c", "!690c"),
                new JadeAssetInfo("film_c", "LIST", "static.txt/film_frame", "!820c", "!690c"),
                new JadeAssetInfo("film_number_a", "IMAGE", "", "!290", "!610"),
                new JadeAssetInfo("film_number_b", "IMAGE", "", "!510", "!610"),
                new JadeAssetInfo("film_number_c", "IMAGE", "", "!730", "!610"),

                new JadeAssetInfo("photo_a", "IMAGE", "{0}.txt/photo", "400c", "300c"),
                new JadeAssetInfo("photo_b", "IMAGE", "{1}.txt/photo", "600c", "300c"),
                new JadeAssetInfo("photo_c", "IMAGE", "{2}.txt/photo", "800c", "300c"),

                new JadeAssetInfo("object_a", "ANIMATION", "{0}.txt/object", "150c", "250c"),
                new JadeAssetInfo("object_b", "ANIMATION", "{1}.txt/object", "400c", "200c"),
                new JadeAssetInfo("object_c", "ANIMATION", "{2}.txt/object", "650c", "250c"),
                new JadeAssetInfo("object_d", "ANIMATION", "cat.txt/object", "900c", "200c"),
                new JadeAssetInfo("object_e", "ANIMATION", "ball.txt/object", "250c", "450c"),
                new JadeAssetInfo("object_f", "ANIMATION", "bottle.txt/object", "600c", "450c"),
                new JadeAssetInfo("object_g", "ANIMATION", "car.txt/object", "950c", "450c"),
                new JadeAssetInfo("object_a_shadowless", "IMAGE", "{0}.txt/shadowless"),
                new JadeAssetInfo("object_b_shadowless", "IMAGE", "{1}.txt/shadowless"),
                new JadeAssetInfo("object_c_shadowless", "IMAGE", "{2}.txt/shadowless"),
                new JadeAssetInfo("object_d_shadowless", "IMAGE", "cat.txt/shadowless"),
                new JadeAssetInfo("object_e_shadowless", "IMAGE", "ball.txt/shadowless"),
                new JadeAssetInfo("object_f_shadowless", "IMAGE", "bottle.txt/shadowless"),
                new JadeAssetInfo("object_g_shadowless", "IMAGE", "car.txt/shadowless"),

                new JadeAssetInfo("camera", "SOUND", "camera.mp3"),
                new JadeAssetInfo("match", "SOUND", "match.mp3"),
                new JadeAssetInfo("i_a_1", "MUSIC", "", "", ""),
                new JadeAssetInfo("i_a_2", "MUSIC", "", "", ""),
        };
    }
}
