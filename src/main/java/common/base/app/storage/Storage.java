package common.base.app.storage;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

/**
 * A store of values by key, kept as json in the app's preferences.
 */
public class Storage {

    /** The app's own store. */
    public static final Storage instance = new Storage("storage");

    private final String name;
    private final Json json = new Json();
    private Preferences preferences;
    private Application app;

    public Storage(String name) {
        this.name = name;
    }

    /** The preferences of the running app (taken again when the app, i.e. its activity, is new). */
    private Preferences preferences() {
        if (preferences == null || app != Gdx.app) {
            app = Gdx.app;
            preferences = Gdx.app.getPreferences(name);
        }
        return preferences;
    }

    public boolean has(String key) {
        return preferences().contains(key);
    }

    /** The value stored under key, or null; with String the stored json text itself. */
    @SuppressWarnings("unchecked")
    public <T> T read(String key, Class<T> type) {
        if (!has(key)) {
            return null;
        }
        String text = preferences().getString(key);
        return type == String.class ? (T) text : json.fromJson(type, text);
    }

    public void save(String key, Object value) {
        preferences().putString(key, json.toJson(value));
        preferences().flush();
    }

    public void remove(String key) {
        preferences().remove(key);
        preferences().flush();
    }
}
