package com.obmebex.lms.course.voice;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the name of a word's plural voice clip ("cat" to "cats", "fox" to "foxes"), which is how
 * the courses say a number of things.
 */
public class VoiceNames {

    private static VoiceNames instance;

    /** Nouns whose plural takes no -s. */
    private final Map<String, String> irregular = new HashMap<String, String>();

    public static VoiceNames getInstance() {
        if (instance == null) {
            instance = new VoiceNames();
        }
        return instance;
    }

    private VoiceNames() {
        String[] pairs = {"child", "children", "foot", "feet", "tooth", "teeth", "mouse", "mice",
                "goose", "geese", "man", "men", "woman", "women", "person", "people", "fish", "fish",
                "sheep", "sheep", "deer", "deer", "leaf", "leaves", "knife", "knives", "wolf", "wolves"};
        for (int i = 0; i < pairs.length; i += 2) {
            irregular.put(pairs[i], pairs[i + 1]);
        }
    }

    public String getSoundName(String word) {
        if (irregular.containsKey(word)) {
            return irregular.get(word);
        }
        if (word.matches(".*(s|x|z|ch|sh)")) {
            return word + "es";
        }
        if (word.matches(".*[^aeiou]y")) {
            return word.substring(0, word.length() - 1) + "ies";
        }
        return word + "s";
    }
}
