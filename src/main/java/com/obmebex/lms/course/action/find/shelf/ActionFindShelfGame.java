/*
 * Game shell for ActionFindShelfWorld and ActionFindShelfAsset, reached through getInstance. The
 * instance is held only by a weak reference, so once nothing else holds it and it is collected,
 * the next getInstance call builds a new one.
 */
package com.obmebex.lms.course.action.find.shelf;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;

public class ActionFindShelfGame extends BaseEnglishGame<ActionFindShelfWorld, ActionFindShelfAsset> {

    private static WeakReference<ActionFindShelfGame> instanceRef;
    public static ActionFindShelfGame getInstance() {
        ActionFindShelfGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = new ActionFindShelfGame();
            instanceRef = new WeakReference<ActionFindShelfGame>(instance);
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

}
