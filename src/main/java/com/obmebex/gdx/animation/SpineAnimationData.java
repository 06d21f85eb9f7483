package com.obmebex.gdx.animation;

import com.esotericsoftware.spine.AnimationStateData;

/**
 * What spine entities of one skeleton share: the skeleton and the mixing of its animations.
 */
public class SpineAnimationData {

    public final SpineSkeletonData skeletonData;
    public final AnimationStateData stateData;

    public SpineAnimationData(SpineSkeletonData skeletonData) {
        this.skeletonData = skeletonData;
        this.stateData = new AnimationStateData(skeletonData.skeletonData);
    }
}
