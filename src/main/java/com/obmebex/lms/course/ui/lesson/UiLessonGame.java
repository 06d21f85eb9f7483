/*
 * Game object for the lesson picker, reached through getInstance. getInstance keeps only a weak
 * reference, so once no one else holds the game it is rebuilt. The game starts at level 0 and uses
 * AssetInfo.TYPE to pick its assets.
 */
package com.obmebex.lms.course.ui.lesson;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class UiLessonGame extends BaseEnglishGame<UiLessonWorld, UiLessonAsset> {

    private static WeakReference<UiLessonGame> instanceRef;

    public static UiLessonGame getInstance() {
        // The reference may be null on the first call, or cleared after garbage collection. In
        // both cases a fresh game is made and remembered.
        UiLessonGame instance = instanceRef == null ? null : instanceRef.get();

        if (instance == null) {
            instance = new UiLessonGame();
            instanceRef = new WeakReference<>(instance);
        }

        return instance;
    }

    public UiLessonGame() {
        setLevel(0);
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
