/*
 * Lazily loads the progress and session records from Storage, and writes them back only when a
 * save method is called. If no current progress record exists, it starts an empty one and merges
 * in each of two legacy stored records that is present. A missing session record is likewise
 * rebuilt from a legacy session entry. The progress record also answers the provider's progress
 * query, and register adds the shared instance to ProgressManager.
 */
package com.obmebex.lms.course.data;

import common.base.app.storage.Storage;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.obmebex.lib.gdx.core.progress.ProgressProvider;

import java.util.HashMap;
import java.util.Set;

/**
 * 使用全局单例，负责存取数据。
 */
public class UserDataManager implements ProgressProvider {

    /**
     * 数据版本。
     */
    public final static long VERSION = 1;

    /**
     * Both records stay null until their getter is first called.
     */
    private ProgressData progressData;
    private SessionData sessionData;

    // Singleton
    public static UserDataManager instance;

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static UserDataManager getInstance() {
        if (null == instance) {
            instance = new UserDataManager();
        }
        return instance;
    }

    @Override
    public float getProgress() {
        return getProgressData().getOverallProgress();

    }

    public ProgressData getProgressData() {
        if (null == progressData) {
            // Storage is read only while nothing is cached, so later calls reuse the cached
            // object.
            progressData = Storage.instance.read(ProgressData.ID, ProgressData.class);
        }

        // default value
        if (null == progressData) {
            progressData = new ProgressData();

            // The older key is merged first; the second merge keeps the larger progress per game
            // and replaces the lesson map if it has one.
            if (Storage.instance.has("data.progress")) {
                migrateLegacyData("data.progress");
            }

            if (Storage.instance.has("com.obmebex.lms.course.data.progress")) {
                migrateLegacyData("com.obmebex.lms.course.data.progress");
            }
        }

        return progressData;
    }

    public SessionData getSessionData() {
        if (null == sessionData) {
            sessionData = Storage.instance.read(SessionData.ID, SessionData.class);
        }

        // default value
        if (null == sessionData) {
            sessionData = new SessionData();
            if (Storage.instance.has("data.session")) {
                // Any exception while reading the legacy entry leaves the new default session in
                // place, and getLetter still checks whatever letter was set.
                try {
                    String sessionJson = Storage.instance.read("data.session", String.class);
                    JsonValue property = new JsonReader().parse(sessionJson);
                    String letter = property.getString("b");
                    sessionData.setLetter(letter);
                } catch (Exception e) {
                    // 忽略出错
                }
            }
        }

        return sessionData;
    }

    public void saveProgressData() {
        // Saves the cached object, so getProgressData should have been called first.
        Storage.instance.save(ProgressData.ID, progressData);
    }

    public void saveSessionData() {
        Storage.instance.save(SessionData.ID, sessionData);
    }

    public void register() {
        // Adds the static instance field, which getInstance must already have set.
        ProgressManager.getInstance().addProvider(instance);
    }

    private void migrateLegacyData(String legacyId) {
        // Expects the legacy JSON to hold game progress under "b" and per-game lesson maps under
        // "c"; any exception is caught, and progressData keeps whatever was merged before it.
        try {
            String json = Storage.instance.read(legacyId, String.class);
            JsonValue property = new JsonReader().parse(json);
            String gameProgressJson = property.get("b").toJson(JsonWriter.OutputType.json);
            String lessonAverageJson = property.get("c").toJson(JsonWriter.OutputType.json);

            // migrate game progress map
            HashMap<String, Object> legacyGameProgressMap = new Json().fromJson(HashMap.class, gameProgressJson);

            if (legacyGameProgressMap != null) {

                // cast float values to ints
                for (String key : legacyGameProgressMap.keySet()) {
                    // Float values are truncated to int, so 42.9 becomes 42. Replacing values for
                    // existing keys leaves the key set unchanged, so the loop can keep iterating.
                    Object value = legacyGameProgressMap.get(key);
                    if (value != null && value instanceof Float) {
                        legacyGameProgressMap.put(key, ((Float) value).intValue());
                    }
                }

                // merge values
                for (String key : legacyGameProgressMap.keySet()) {
                    // Entries that are not Integer after the conversion above are skipped.
                    if (legacyGameProgressMap.get(key) != null && legacyGameProgressMap.get(key) instanceof Integer) {
                        int newValue = (Integer) legacyGameProgressMap.get(key);
                        int oldValue = 0;
                        if (progressData.gameProgressMap.containsKey(key) && progressData.gameProgressMap.get(key) instanceof Integer) {
                            oldValue = progressData.gameProgressMap.get(key);
                        }
                        // The larger value wins: stored 30 and legacy 50 keep 50, while stored 60
                        // and legacy 50 keep 60.
                        if (newValue > oldValue) {
                            progressData.gameProgressMap.put(key, newValue);
                        }
                    }
                }
            }

            // migrate lesson progress map
            HashMap<String, Object> legacyLessonAverageMap = new Json().fromJson(HashMap.class, lessonAverageJson);

            if (legacyLessonAverageMap != null) {

                HashMap<String, HashMap<String, Integer>> newGameProgressMap = new HashMap<String, HashMap<String, Integer>>();

                for (String key : legacyLessonAverageMap.keySet()) {
                    // Each game's value is taken as a JsonValue and written back to JSON so its
                    // own lesson map can be parsed.
                    JsonValue value = (JsonValue) legacyLessonAverageMap.get(key);
                    String lessonProgressJson = value.toJson(JsonWriter.OutputType.json);

                    HashMap legacyLeessonProgressMap = new Json().fromJson(HashMap.class, lessonProgressJson);

                    if (legacyLeessonProgressMap != null) {
                        // cast float values to ints
                        for (String key2 : (Set<String>) legacyLeessonProgressMap.keySet()) {
                            Object value2 = legacyLeessonProgressMap.get(key2);
                            if (value2 != null && value2 instanceof Float) {
                                legacyLeessonProgressMap.put(key2, ((Float) value2).intValue());
                            }
                        }

                        newGameProgressMap.put(key, legacyLeessonProgressMap);
                    }
                }

                // The rebuilt map replaces the whole lesson map instead of merging with it.
                progressData.lessonPerformanceMap = newGameProgressMap;
            }

        } catch (Exception e) {
            // 忽略出错
        }

    }

}
