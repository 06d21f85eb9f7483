package com.obmebex.lms.course.object.spot.difference;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by ObjectSpotDifferenceGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "object.spot.difference";

    public AssetInfo() {
        // Argument 0 is the word whose two pictures ({0}.txt) differ in five places. A
        // difference is spot_position_<c> (its top left from the left edge of either picture,
        // y from the top of the design area) and spot_size_<c> (its width and height as x and
        // y); both are raw values ("!"), as the world adds the offsets. Five hearts (three
        // levels: empty, -, full) count the differences found; a circle (frames circle) rings
        // each one.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg", "IMAGE", "", "0", "0"),
                new JadeAssetInfo("picture_a", "IMAGE", "{0}.txt/picture", "80", "100"),
                new JadeAssetInfo("picture_b", "IMAGE", "{0}.txt/picture_b", "640", "100"),
                new JadeAssetInfo("heart_a", "LIST", "static.txt/heart", "450c", "50c"),
                new JadeAssetInfo("heart_b", "LIST", "static.txt/heart", "525c", "50c"),
                new JadeAssetInfo("heart_c", "LIST", "static.txt/heart", "600c", "50c"),
                new JadeAssetInfo("heart_d", "LIST", "static.txt/heart", "675c", "50c"),
                new JadeAssetInfo("heart_e", "LIST", "static.txt/heart", "750c", "50c"),
                new JadeAssetInfo("spot_position_a", "POSITION", "", "!100", "!200"),
                new JadeAssetInfo("spot_size_a", "POSITION", "", "!60", "!60"),
                new JadeAssetInfo("spot_position_b", "POSITION", "", "!300", "!250"),
                new JadeAssetInfo("spot_size_b", "POSITION", "", "!60", "!60"),
                new JadeAssetInfo("spot_position_c", "POSITION", "", "!150", "!400"),
                new JadeAssetInfo("spot_size_c", "POSITION", "", "!60", "!60"),
                new JadeAssetInfo("spot_position_d", "POSITION", "", "!380", "!480"),
                new JadeAssetInfo("spot_size_d", "POSITION", "", "!60", "!60"),
                new JadeAssetInfo("spot_position_e", "POSITION", "", "!220", "!580"),
                new JadeAssetInfo("spot_size_e", "POSITION", "", "!60", "!60"),
                new JadeAssetInfo("circle", "LIST", "static.txt/circle", "", ""),
                new JadeAssetInfo("flying_star", "SPINE", "[spine]/flying_star", "-1", "-1"),

                new JadeAssetInfo("circle_2", "SOUND", "circle_2.mp3"),
                new JadeAssetInfo("star_2", "SOUND", "star_2.mp3"),
                new JadeAssetInfo("wrong_answer_3", "SOUND", "wrong_answer_3.mp3"),
                new JadeAssetInfo("i_a_1", "MUSIC", "", "", ""),
                new JadeAssetInfo("i_a_2", "MUSIC", "", "", ""),
        };
    }
}
