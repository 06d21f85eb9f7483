/*
 * Supplies a lazily created game instance held only by a weak reference, and reports the first
 * stored asset name as the content name once names are set.
 */
package com.obmebex.lms.course.object.collect.maze;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ObjectCollectMazeGame extends BaseEnglishGame<ObjectCollectMazeWorld, ObjectCollectMazeAsset> {

    private static WeakReference<ObjectCollectMazeGame> instanceRef;

    public static ObjectCollectMazeGame getInstance() {
        // Once the previous instance has been garbage-collected, get returns null and a fresh game
        // is created.
        ObjectCollectMazeGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = new ObjectCollectMazeGame();
            instanceRef = new WeakReference<ObjectCollectMazeGame>(instance);
        }

        return instance;
    }

    private String[] assetNames;

    public void setAssetNames(String ... assetNames) {
        this.assetNames = assetNames;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getContentName() {
        return this.assetNames == null ? super.getContentName() : this.assetNames[0];
    }
}
