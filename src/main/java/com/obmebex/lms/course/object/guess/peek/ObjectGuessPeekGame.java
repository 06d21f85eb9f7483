/*
 * Provides the peek game through a weakly referenced singleton. getInstance reuses the instance
 * while it is still reachable and builds a new one otherwise, so after garbage collection two
 * calls can return different objects.
 */
package com.obmebex.lms.course.object.guess.peek;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectGuessPeekGame extends BaseEnglishGame<ObjectGuessPeekWorld, ObjectGuessPeekAsset> {

    private static WeakReference<ObjectGuessPeekGame> instanceRef;

    public static ObjectGuessPeekGame getInstance() {
        ObjectGuessPeekGame instance = (instanceRef == null) ? null : instanceRef.get();
        if (instance == null) {
            instance = new ObjectGuessPeekGame();
            instanceRef = new WeakReference<ObjectGuessPeekGame>(instance);
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
