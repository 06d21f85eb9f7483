/*
 * A fish whose Spine animation data is borrowed from another entity and which carries a string
 * value that the fishing line compares with the world's target name. A touch on the TYPE_TOP part
 * sends the world's fishing line hook to the touch point over DURATION_SETTLE seconds, and the
 * line then judges the catch there.
 */
package com.obmebex.lms.course.animal.find.fishing.entity;

import core.base.app.event.GameEventListener;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.lms.course.animal.find.fishing.AnimalFindFishingGame;
import com.obmebex.lms.course.animal.find.fishing.AnimalFindFishingWorld;

public class AnimalFindFishingEntity extends SpineAnimationEntity implements GameEventListener {
    
    /**
     * Compared with the world's targetName in AnimalFindFishingLine.catchAt to tell the right fish
     * from a wrong one.
     */
    private String mValue;
    private AnimalFindFishingWorld mWorld;
    
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_TOP = 1;
    public static final int TYPE_BOTTOM = 2;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DRAGGING = 1;
    public static final int STATUS_SETTLING = 2;
    public static final int STATUS_REVERTING = 3;
    public static final int STATUS_MATCHED = 4;
    
    public static final float DURATION_SETTLE = .5f;
    public static final float DURATION_REVERT = .25f;
    public static final float DURATION_CHARGE = 2f;
    
    public AnimalFindFishingEntity(SpineAnimationEntity animationEntity, String value) {
        super(animationEntity.getAnimationData());

        mValue = value;
        // Read from the game singleton at construction, so the game's world must already exist
        // when fish are built.
        mWorld = AnimalFindFishingGame.getInstance().getWorld();
    }

    public String getValue()
    {
        return mValue;
    }
    
    @Override
    public void onTouch(int part, float x, float y) {
        // Sends the hook to the given point
        if (part == TYPE_TOP)
        {
            mWorld.fishingLine.launchHook(new Vector2(x, y), DURATION_SETTLE);
        }
    }
}
