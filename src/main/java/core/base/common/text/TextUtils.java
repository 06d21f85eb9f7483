package core.base.common.text;

/**
 * Words as file names.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * The file name of a shown word: spaces become underscores ("ice cream" is "ice_cream").
     */
    public static String toFileName(String word) {
        return word.trim().replace(' ', '_');
    }
}
