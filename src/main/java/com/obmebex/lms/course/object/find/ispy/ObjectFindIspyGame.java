/*
 * Game entry for the I-spy activity, handed out as a lazily created singleton held only through a
 * weak reference. It reports AssetInfo.TYPE as its asset type.
 */
package com.obmebex.lms.course.object.find.ispy;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

/**
 * English Lessons 游戏信息集合
 */
public class ObjectFindIspyGame extends BaseEnglishGame<ObjectFindIspyWorld, ObjectFindIspyAsset> {

    private static WeakReference<ObjectFindIspyGame> instanceRef;

    /**
     * Reuses the cached game while it is still reachable; on the first call, or once the weak
     * reference has been cleared, it builds and caches a new one, so callers must hold their own
     * reference to keep the same instance.
     */
    public static ObjectFindIspyGame getInstance() {
        ObjectFindIspyGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = new ObjectFindIspyGame();
            instanceRef = new WeakReference<ObjectFindIspyGame>(instance);
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
