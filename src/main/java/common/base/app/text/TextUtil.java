package common.base.app.text;

/**
 * Word ids as shown to the child.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * The display text of a word id: underscores become spaces ("ice_cream" shows "ice cream").
     */
    public static String format(String raw) {
        return raw.replace('_', ' ');
    }
}
