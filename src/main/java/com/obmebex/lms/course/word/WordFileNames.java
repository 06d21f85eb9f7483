package com.obmebex.lms.course.word;

/**
 * Gives the base name of a word's text atlas file: the word in lower case, without the capital
 * markup, spaces written as "_".
 */
public class WordFileNames {

    private static WordFileNames instance;

    public static WordFileNames getInstance() {
        if (instance == null) {
            instance = new WordFileNames();
        }
        return instance;
    }

    public String getFileName(String word) {
        return word.replace("{", "").replace("}", "").trim().replace(' ', '_').toLowerCase();
    }
}
