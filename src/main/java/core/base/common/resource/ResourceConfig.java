package core.base.common.resource;

/**
 * The downloadable content of one language: its keys (e.g. the letters and "bundle"), their
 * versions and bundles, and which levels ship inside the app.
 */
public interface ResourceConfig {

    /** The bundles of the root key. */
    String[] ROOT_BUNDLES = {"root"};

    String[] getKeys();

    String getVersion();

    String getLanguage();

    String[] getBundles(String key);

    String getKeyVersion(String key);

    boolean isLogEnabled(String gameType);

    boolean isAnalyticsEnabled(String gameType);

    boolean isLevelIncluded(String gameType, String id);

    String resolveId(String id);
}
