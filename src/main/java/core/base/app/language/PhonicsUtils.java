package core.base.app.language;

/**
 * Names of phonics files: a letter ("a", "{a}") or a phoneme ("/a/") gives the file stem "a".
 */
public class PhonicsUtils {

    /** The phonics file stem, or null when the name holds no letter. */
    public static String toSoundName(String name) {
        if (name == null) {
            return null;
        }
        String stem = name.replace("/", "").replace("{", "").replace("}", "").trim().toLowerCase();
        return stem.isEmpty() ? null : stem;
    }
}
