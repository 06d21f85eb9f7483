package app.engine.core.codec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the course-data word markup: braces mark a capital letter, so "{b}all" is "Ball" and
 * "{a}" is "A". Text without braces is returned as it is.
 */
public class WordDecoder {

    private static final Pattern CAPITAL = Pattern.compile("\\{([^}]*)\\}");

    public static String decode(String word) {
        Matcher m = CAPITAL.matcher(word);
        StringBuffer text = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(text, Matcher.quoteReplacement(m.group(1).toUpperCase()));
        }
        m.appendTail(text);
        return text.toString();
    }
}
