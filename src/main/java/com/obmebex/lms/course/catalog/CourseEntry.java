/*
 * Holds one catalog row as typed fields. The record constructor parses the level text to an int
 * and hands off to the string constructor, which splits the comma-separated words and parses the
 * enabled flag.
 */
package com.obmebex.lms.course.catalog;

public class CourseEntry {

    private int level;

    private String category;

    private String name;

    private String[] words;

    private String unit;

    private boolean enabled;

    public CourseEntry(CourseRecord courseRecord) {
        // Integer.parseInt throws NumberFormatException for an empty or non-numeric level, so such
        // a row fails to construct.
        this(courseRecord.category, Integer.parseInt(courseRecord.level), courseRecord.name, courseRecord.words, courseRecord.unit, courseRecord.enabled);
    }

    public int getLevel() {
        return level;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public CourseEntry(String category, int level, String name, String words, String unit, String enabled) {
        this.level = level;
        this.category = category;
        this.name = name;
        // split drops trailing empty strings, so "cat,dog," gives two words, and an empty string
        // gives one empty word.
        this.words = words.split(",");
        this.unit = unit;
        // parseBoolean ignores case and yields false for anything but "true", including null.
        this.enabled = Boolean.parseBoolean(enabled);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String[] getWords() {
        return words;
    }

    public String getUnit() {
        return unit;
    }

    public void setWords(String[] words) {
        this.words = words;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
