/*
 * Builds a lazily created single catalog from every CourseRecord, grouping entries by category and
 * gathering word arrays by entry name, then steps through one chosen category as an ordered
 * course. setCurrentCourse must run before getCourseKeys, nextGame or createCurrentGame, since
 * they read the courses list, which is null until then. Games are made by reflection: the entry's
 * dotted name becomes a class name under CourseConfig.packageName, GameFactory instantiates it,
 * and createGameFor hands it the entry's category and words.
 */
package com.obmebex.lms.course.catalog;

import com.obmebex.lms.course.BaseEnglishGame;
import com.obmebex.lms.course.CourseConfig;

import engine.base.core.util.reflect.GameFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseManager {

    private String currentCourse;

    private List<CourseEntry> courses;

    /**
     * Position in courses. setCurrentCourse does not reset it; callers use setIndex.
     */
    private int index;

    private HashMap<String, List<CourseEntry>> entriesByCategory = new HashMap<String, List<CourseEntry>>();

    public static CourseManager instance;

    /**
     * Keyed by entry name, so entries sharing a name in different categories add their word arrays
     * to one list, in record order.
     */
    private HashMap<String, List<String[]>> wordsByKey = new HashMap<String, List<String[]>>();

    private CourseManager () {
        loadEntries();
        initHook();
    }

    public static CourseManager getInstance () {
        if (instance == null) {
            instance = new CourseManager();
        }

        return instance;
    }

    private void loadEntries () {
        entriesByCategory.clear();
        int count = CourseRecord.count();
        for (int i = 0; i < count; i++) {
            CourseRecord record = CourseRecord.get(i);
            // Records with an empty category go into neither map.
            if (record == null || record.category.equals("")) {
                continue;
            }

            CourseEntry entry = new CourseEntry(record);
            List<CourseEntry> entries;
            if (entriesByCategory.containsKey(entry.getCategory())) {
                entries = entriesByCategory.get(entry.getCategory());
            } else {
                entries = new ArrayList<CourseEntry>();
                entriesByCategory.put(entry.getCategory(), entries);
            }
            entries.add(entry);

            List<String[]> words;
            if (wordsByKey.containsKey(entry.getName())) {
                words = wordsByKey.get(entry.getName());
            } else {
                words = new ArrayList<String[]>();
                wordsByKey.put(entry.getName(), words);
            }
            words.add(entry.getWords());
        }
    }

    public void setIndex (int index) {
        this.index = index;
    }

    public String getCurrentCourse () {
        return this.currentCourse;
    }

    public int getIndex () {
        return this.index;
    }

    /**
     * Keeps the same list object held in entriesByCategory, so edits through getCourses change the
     * catalog. An unknown category gives an empty list, on which createCurrentGame's get(index)
     * throws.
     */
    public void setCurrentCourse (String category) {
        this.currentCourse = category;
        if (entriesByCategory.containsKey(category)) {
            this.courses = entriesByCategory.get(category);
        } else {
            this.courses = new ArrayList<CourseEntry>();
        }
    }

    public HashMap<String, List<String[]>> getWordsByKey () {
        return wordsByKey;
    }

    public String[] getCourseKeys () {
        String[] result = new String[this.courses.size()];
        int length = this.courses.size();

        for (int i = 0; i < length; i++) {
            CourseEntry entry = courses.get(i);
            result[i] = entry.getName();
        }

        return result;
    }

    public HashMap<String, List<CourseEntry>> getEntriesByCategory () {
        return entriesByCategory;
    }

    public boolean hasNext () {
        // True while index is before the last entry: with three entries, indices 0 and 1 give true
        // and 2 gives false.
        return (null != courses) && (index < courses.size() - 1);
    }

    public BaseEnglishGame<?, ?> nextGame () {
        // At the last entry index stays put, so nextGame rebuilds the current game rather than
        // running past the end.
        if (null != courses && index < courses.size() - 1) {
            index++;
        }

        return createCurrentGame();
    }

    public BaseEnglishGame<?, ?> createCurrentGame () {
        CourseEntry entry = courses.get(index);
        BaseEnglishGame<?, ?> game = createGameFor(entry);
        // The game's level is the position in the course, not the entry's own level field.
        game.setLevel(index);

        return game;
    }

    public List<CourseEntry> getEntries (String category) {
        if (entriesByCategory.containsKey(category)) {
            return entriesByCategory.get(category);
        }
        return new ArrayList<CourseEntry>();
    }

    public BaseEnglishGame<?, ?> createGame (String name) {
        // Example: "food.story.blend" splits into food, story, blend, capitalised to
        // "FoodStoryBlend" plus "Game", giving packageName +
        // ".food.story.blend.FoodStoryBlendGame". An empty part, as in "a..b", makes substring(0,
        // 1) throw.
        String[] parts = name.split("\\.");
        String capitalName = "";
        for (int i = 0; i < parts.length; i++) {
            capitalName += parts[i].substring(0, 1).toUpperCase() + parts[i].substring(1);
        }
        capitalName = capitalName + "Game";
        return (BaseEnglishGame<?, ?>) GameFactory.create(CourseConfig.packageName + "." + name + "." + capitalName);
    }

    public boolean isGameAvailable (String resourcePrefix) {
        // Builds a whole game instance only to check that its class resolves; the instance is
        // dropped.
        BaseEnglishGame<?, ?> game = createGame(resourcePrefix);
        return game != null;
    }

    public List<CourseEntry> getCourses () {
        return courses;
    }

    public BaseEnglishGame<?, ?> createGameFor (CourseEntry entry) {
        BaseEnglishGame<?, ?> game = createGame(entry.getName());
        if (game != null) {
            game.setLevelCode(entry.getCategory());
            game.setArguments(entry.getWords());
        }
        return game;
    }

    private void initHook () {
    }

}
