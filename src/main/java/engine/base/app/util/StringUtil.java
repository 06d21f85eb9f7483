package engine.base.app.util;

/**
 * Text helpers.
 */
public class StringUtil {

    /** Whether the text is a whole number, e.g. "12" (not "12.5", not ""). */
    public static boolean isInteger(String text) {
        return text.matches("-?\\d+");
    }
}
