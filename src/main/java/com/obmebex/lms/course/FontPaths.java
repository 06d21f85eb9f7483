/*
 * Holds the two shared font paths, without the leading double slash that BaseEnglishAsset uses for
 * the same files.
 */
package com.obmebex.lms.course;

public class FontPaths {
    public static final String GOTHIC_FONT_PATH = "shared/font/century_gothic.ttf";
    public static final String SOURCE_SANS_FONT_PATH = "shared/font/source_sans_pro_regular.ttf";
}
