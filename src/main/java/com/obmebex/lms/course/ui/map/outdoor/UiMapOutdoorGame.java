/*
 * Holds the outdoor map game as a weakly referenced singleton and turns a lesson id into the
 * argument list the map is built from.
 */
package com.obmebex.lms.course.ui.map.outdoor;

import com.obmebex.lms.course.BaseEnglishGame;
import com.obmebex.lms.course.catalog.CourseManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UiMapOutdoorGame extends BaseEnglishGame<UiMapOutdoorWorld, UiMapOutdoorAsset> {

    /*
     * ------------------------ 全局唯一的单例设计 ------------------------
     */
    private static WeakReference<UiMapOutdoorGame> instanceRef;

    public static UiMapOutdoorGame getInstance() {
        UiMapOutdoorGame instance = (instanceRef == null) ? null : instanceRef.get();
        if (instance == null) {
            instance = new UiMapOutdoorGame();
            instanceRef = new WeakReference<>(instance);
        }
        return instance;
    }
    /*
     * ------------------------ 接口方法区域 = start ------------------------
     */

    @Override
    public void setArguments(String... levelCodes) {
        // levelCodes must hold at least one non-empty lesson id, or the indexing here and the
        // substring below throw.
        setLevelCode(levelCodes[0]);
        CourseManager.getInstance().setCurrentCourse(getLevelCode());
        CourseManager.getInstance().setIndex(0);
        // Copied so that the placeholder swaps below leave CourseManager's array untouched.
        String[] courseKeys = Arrays.copyOf(CourseManager.getInstance().getCourseKeys(), CourseManager.getInstance()
                .getCourseKeys().length);
        // 创建占位符
        for (int i = 0; i < courseKeys.length; i++) {
            if (!CourseManager.getInstance().isGameAvailable(courseKeys[i])) {
                courseKeys[i] = "placeholder";
            }
        }
        List<String> levels = new ArrayList<String>();
        // The arguments become the lesson id, its first character, then each course key; for
        // example "a1" with keys [k1, k2], where k2 is unavailable, gives ["a1", "a", "k1",
        // "placeholder"].
        levels.add(levelCodes[0]);
        levels.add(levelCodes[0].substring(0, 1));

        for (int i = 0; i < courseKeys.length; i++) {
            levels.add(courseKeys[i]);
        }
        super.setArguments(levels.toArray(new String[0]));
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    /*
     * ------------------------ 接口方法区域 - end ------------------------
     */
    public UiMapOutdoorGame() {
        setLevel(0);
    }
}
