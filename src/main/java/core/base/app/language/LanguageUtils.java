package core.base.app.language;

import app.engine.core.codec.WordDecoder;

import java.util.Locale;

/**
 * The language the app speaks and shows: Chinese on a Chinese device, English elsewhere.
 */
public class LanguageUtils {

    /** Locale.CHINESE or Locale.ENGLISH itself (language only), so callers may compare with ==. */
    public static Locale getLocale() {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())
                ? Locale.CHINESE : Locale.ENGLISH;
    }

    /** The language prefix of voice and sentence files, such as "en" in "en_i_hi". */
    public static String getLanguageCode() {
        return getLocale().getLanguage();
    }

    /** The text shown for a course word: the word itself, capitals written out. */
    public static String getText(String word) {
        return WordDecoder.decode(word);
    }
}
