/*
 * Draws a fishing line as a sprite that update stretches and rotates each frame between a start
 * point and an end point, with the status choosing which points are used. launchHook tweens the
 * end point to a target and, after the same delay, calls catchAt; a drag moves the end point
 * relative to the world's hookPositionB, and a drop calls catchAt directly. catchAt picks the
 * nearest fish under the point and tells the world whether it was the target or not. reset returns
 * the line to idle with its end back on hookPositionB.
 */
package com.obmebex.lms.course.animal.find.fishing.entity;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.animal.find.fishing.AnimalFindFishingGame;
import com.obmebex.lms.course.animal.find.fishing.AnimalFindFishingWorld;

public class AnimalFindFishingLine extends SpriteEntity implements DragListener {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_HOOK = 1;
    public static final int STATUS_PULL = 2;
    
    public static final int TOUCH_PADDING = 20;
    public static final int ROTATION_OFFSET = 270;
    public static final int HOOK_ORIGIN_X = 18;

    private AnimalFindFishingWorld mWorld;
    private TextureRegion region;

    public Vector2 lineStart;
    public Vector2 lineEnd;
    public Vector2 lineEndRotPosition;
    public Vector2 lineStartPullRelative;

    public AnimalFindFishingLine(SpriteEntity parent, Vector2 lineStartRotPosition, Vector2 lineEndRotPosition, Vector2 lineStartPullRelative)
    {
        super(parent);

        // The line takes the parent's place in the parent's world, so the parent is no longer
        // updated or drawn there.
        parent.getWorld().removeEntity(parent);
        parent.getWorld().addEntity(this);
        
        mWorld = AnimalFindFishingGame.getInstance().getWorld();
        region = AnimalFindFishingGame.getInstance().getAsset().getTextureRegion("line");
        // The three point vectors are copied so later tweens and set calls do not move the
        // caller's vectors; lineStartPullRelative is stored as given, so changes to that object
        // show up here.
        this.lineEnd = lineEndRotPosition.cpy();
        this.lineStart = lineStartRotPosition.cpy();
        this.lineEndRotPosition = lineEndRotPosition.cpy();
        this.lineStartPullRelative = lineStartPullRelative;        
        
        // Rotation pivots around this origin, and update shifts the position back by HOOK_ORIGIN_X
        // so the pivot sits exactly on the line's start point.
        setOrigin(HOOK_ORIGIN_X, 0);
        setTouchPadding(TOUCH_PADDING);
    }
    
    /**
     * Moves the hook to the target position and checks for a catch once it arrives.
     */
    public void launchHook(Vector2 targetPosition, float time)
    {
        // Touch stays off from here on; this method does not turn it back on.
        mWorld.disableTouch();
        
        setStatus(STATUS_HOOK);
        
        // Two tweens run in parallel on lineEnd, one driven to targetPosition.x and one to
        // targetPosition.y, so both coordinates arrive together after time seconds.
        Timeline.createParallel()
                .push(Tween.to(lineEnd, 1, time)
                        .target(targetPosition.x))
                .push(Tween.to(lineEnd, 2, time)
                        .target(targetPosition.y))
                .start(getWorld().getTweenManager());
        
        // The task waits the same time as the tweens, so the catch is judged when the hook
        // arrives; it reads targetPosition only then, so changing that vector in the meantime
        // changes where the catch is checked.
        mWorld.schedule(new Timer.Task() {
            @Override
            public void run() {
                catchAt(targetPosition.x, targetPosition.y);
            }
        }, time);
    }
    
    /**
     * Lets the hook follow the drag.
     */
    @Override
    public void onDrag(float x, float y, float worldX, float worldY, float deltaX, float deltaY) {
        setStatus(STATUS_HOOK);
        // The end follows the drag offset from the fixed hook position: hookPositionB (100, 50)
        // with delta (30, -20) puts the end at (130, 30).
        lineEnd.set(new Vector2(mWorld.hookPositionB.x + deltaX, mWorld.hookPositionB.y + deltaY));
    }
    
    /**
     * Checks for a catch where the hook was released.
     */
    @Override
    public void onDrop(float x, float y, float worldX, float worldY, float deltaX, float deltaY) {
        catchAt(x, y);
    }

    /**
     * Decides the outcome at (x, y). The matching fish hides the hint and then goes to
     * onFishPulled, which records the right answer. Any other fish, or no fish (null), goes to
     * onFishCaught.
     */
    public void catchAt(float x, float y)
    {   
        // Nearest fish under the hook that is not being dragged
        float distance = Float.MAX_VALUE;        
        AnimalFindFishingEntity nearest = null;
        
        // The strict less-than keeps the earlier fish in array order when two are equally close.
        for (int i = 0; i < mWorld.fishes.length; i++)
        {
            AnimalFindFishingEntity fish = mWorld.fishes[i];
            if (!fish.contains(x, y)) {
                continue;
            }
            // Fish statuses are compared with the line's STATUS_HOOK, which has the same value, 1,
            // as the fish's STATUS_DRAGGING.
            if (fish.getStatus() == STATUS_HOOK)
            {
                continue;
            }
            
            float fishDistance = fish.getCenter().cpy().sub(x, y).len();
            if (fishDistance < distance)
            {
                distance = fishDistance;
                nearest = fish;
            }
        }        
        
        if (nearest != null) {
        	if (nearest.getValue().equals(mWorld.targetName)) {
        		mWorld.resetHintAnimation();
        		mWorld.onFishPulled(nearest);
        	} else {
        		mWorld.onFishCaught(nearest);
        	}
        } else {
        	mWorld.onFishCaught(null);
        }        
    }

    @Override
    public void setHeight(float height) {
        // The sprite region is cut to the current width and to the height negated, so it is re-cut
        // whenever the length changes.
        getSprite().setRegion(region, 0, 0, (int)getWidth(), (int)height * -1);

        super.setHeight(height);
    }
    
    public void reset()
    {
        setStatus(STATUS_IDLE);
        
        // Sets the end point's values from hookPositionB, so the two vectors stay separate
        // objects.
        lineEnd.set(mWorld.hookPositionB);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Stretches and turns the line between its start and end points for the current status
        Vector2 originPoint = null;
        Vector2 targetPoint = null;

        // Any status other than these three leaves both points null, and the line is not moved
        // that frame.
        if (getStatus() == STATUS_IDLE)
        {
            originPoint = lineStart;
            targetPoint = lineEndRotPosition;
        }
        else if (getStatus() == STATUS_HOOK)
        {
            originPoint = lineStart;
            targetPoint = lineEnd;
        }
        else if (getStatus() == STATUS_PULL)
        {
            // The pull origin is offset from the start point on a copy, so lineStart itself never
            // moves.
            originPoint = lineStart.cpy().add(lineStartPullRelative);
            targetPoint = lineEnd;
        }
        
        if (originPoint != null && targetPoint != null)
        {
            // For start (0, 100) and end (0, 0) the difference is (0, -100), giving angle 270
            // degrees and length 100. Adding ROTATION_OFFSET gives 540, which is the same as 180,
            // so the 100-unit-high sprite points straight down from the start.
            float rotation = targetPoint.cpy().sub(originPoint).angle();
            float length = targetPoint.cpy().sub(originPoint).len();
            
            setPosition(originPoint.x - HOOK_ORIGIN_X, originPoint.y);
            setHeight(length);
            setRotation(rotation + ROTATION_OFFSET);
        }
    }
}
