/*
 * Gives the trace board game one shared instance and reports the asset type it loads. getInstance
 * holds that instance only through a weak reference. It returns the instance while the reference
 * still holds it, and otherwise builds a new game and stores a fresh reference.
 */
package com.obmebex.lms.course.object.trace.board;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectTraceBoardGame extends BaseEnglishGame<ObjectTraceBoardWorld, ObjectTraceBoardAsset> {
    private static WeakReference<ObjectTraceBoardGame> instanceRef;

    public static ObjectTraceBoardGame getInstance() {
        ObjectTraceBoardGame instance = null;
        if (ObjectTraceBoardGame.instanceRef != null) {
            instance = ObjectTraceBoardGame.instanceRef.get();
        }

        // The reference can be null on the first call or cleared after collection, so both cases
        // lead here.
        if (instance == null) {
            instance = new ObjectTraceBoardGame();
            ObjectTraceBoardGame.instanceRef = new WeakReference<ObjectTraceBoardGame>(instance);
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
