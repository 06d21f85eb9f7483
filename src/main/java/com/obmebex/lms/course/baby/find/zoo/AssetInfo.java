package com.obmebex.lms.course.baby.find.zoo;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by BabyFindZooGame.getAssetType() as this game's type string.
     */
    public static String TYPE = "baby.find.zoo";

    /** The frames each animal shows: asleep, crying and its reaction to each choice but diaper. */
    private static final String[] STATES = {"sleep", "cry", "pacifier", "music", "doll", "bottle"};

    public AssetInfo() {
        // Six animals (BabyFindZooWorld.ANIMALS) asleep in their beds, two rows of three; each
        // animal's frames <animal>_<state> are regions of <animal>.txt. The five choices
        // (BabyFindZooWorld.CHOICES) stand in choice_frame a to e along the bottom; their bubble
        // pictures, the bubble, the zzz and the notes are pictures without an entity.
        String[] animals = {"cat", "lion", "pig", "raccoon", "monkey", "hedgehog"};
        String[] choices = {"pacifier", "music", "diaper", "doll", "bottle"};
        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();
        for (int i = 0; i < animals.length; i++) {
            String x = (250 + 350 * (i % 3)) + "c";
            String y = (200 + 260 * (i / 3)) + "c";
            list.add(new JadeAssetInfo(animals[i] + "_bed_frame", "IMAGE", "bed_frame.png", x, (260 + 260 * (i / 3)) + "c"));
            list.add(new JadeAssetInfo(animals[i] + "_sleep", "ANIMATION", animals[i] + ".txt/" + animals[i] + "_sleep", x, y));
            for (String state : STATES) {
                if (!state.equals("sleep")) {
                    list.add(new JadeAssetInfo(animals[i] + "_" + state, "ANIMATION", animals[i] + ".txt/" + animals[i] + "_" + state));
                }
            }
        }
        for (int i = 0; i < choices.length; i++) {
            String x = (200 + 200 * i) + "c";
            list.add(new JadeAssetInfo("choice_frame_" + (char) ('a' + i), "IMAGE", "choice_frame.png", x, "700c"));
            list.add(new JadeAssetInfo("choice_" + choices[i], "IMAGE", "", x, "700c"));
            list.add(new JadeAssetInfo("bubble_" + choices[i], "IMAGE", ""));
        }
        list.addAll(Arrays.asList(
                new JadeAssetInfo("bubble", "ANIMATION", "static.txt/bubble"),
                new JadeAssetInfo("zzz", "ANIMATION", "static.txt/zzz"),
                new JadeAssetInfo("music", "ANIMATION", "static.txt/music"),
                new JadeAssetInfo("star", "SPINE", "[spine]/star", "600c", "400c")));
        data = list.toArray(new JadeAssetInfo[0]);
    }
}
