/*
 * The player-driven crane. It groups wheel, body, rope, arm and claw into one entity set that is
 * dragged horizontally. Clicking the claw checks which object lies under it: a correct answer
 * lowers the claw and rope and starts the GrabCallback → ThrowCallback → DropCallback →
 * SettleCallback chain, and anything else records a miss and shakes the claw. moveToEntity drives
 * the crane to an object itself and then grabs it. Touch is disabled while a grab runs and is
 * re-enabled by DropCallback. Moving the crane also advances the wheel animation frame.
 */
package com.obmebex.lms.course.object.find.crane.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import app.base.gdx.touch.click.ClickListener;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.object.find.crane.ObjectFindCraneAsset;
import com.obmebex.lms.course.object.find.crane.ObjectFindCraneGame;
import com.obmebex.lms.course.object.find.crane.ObjectFindCraneWorld;

public class ObjectFindCraneVehicle extends EntitySet implements DragListener {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DRAGGING = 1;
    public static final int STATUS_SETTLING = 2;
    public static final int STATUS_REVERTING = 3;
    public static final int STATUS_MATCHED = 4;

    public static final float SPEED_MOVE = 200;
    public static final float DURATION_GRAB = 0.5f;
    public static final float DURATION_UP = 1f;
    public static final float DURATION_DOWN = 1f;
    public static final float DURATION_RELEASE = 1f;
    public static final float DURATION_EXIT = 1f;
    public static final float DURATION_SHAKE = 1f;
    public static final float DURATION_SLIDE = 0.5f;
    public static final float DURATION_DROP = 1f;

    /**
     * The claw travel on a grab is MAX_ROPE_LENGTH - MIN_ROPE_LENGTH = 377, applied to both the
     * claw's y and the rope's height.
     */
    public static final float MAX_ROPE_LENGTH = 468;
    public static final float MIN_ROPE_LENGTH = 91;
    public static final float GAP_LENGTH = 20;

    int length = 100;

    Vector2 mLeftRelative;
    Vector2 mRightRelative;

    ObjectFindCraneWorld mWorld = ObjectFindCraneGame.getInstance().getWorld();
    ObjectFindCraneAsset mAsset = ObjectFindCraneGame.getInstance().getAsset();

    Vector2 mOrgPosition = getPosition().cpy();

    LevelListEntity mWheel;
    SpriteEntity mBody;
    ObjectFindCraneRope mRope;
    SpriteEntity mArm;
    LevelListEntity mClaw;

    /**
     * The claw's starting position. The claw is lowered relative to it and returned to it by
     * GrabCallback.
     */
    Vector2 mOrgClawPosition;

    public ObjectFindCraneVehicle(SpriteEntity body, LevelListEntity claw, ObjectFindCraneRope rope, SpriteEntity arm, LevelListEntity wheel) {
        super(body, claw, rope, arm, wheel);
        body.getWorld().addEntity(this);

        mWheel = wheel;
        // Resulting draw order: rope 0, arm 1, body and claw 2, wheel 3. The rope therefore sits
        // behind everything else.
        wheel.setZOrder(3);

        mBody = body;
        body.setZOrder(2);

        mRope = rope;
        // The rope starts at its shortest length and is extended only while grabbing.
        rope.setHeight(MIN_ROPE_LENGTH);
        mRope.setZOrder(0);

        mArm = arm;
        arm.setZOrder(1);

        mClaw = claw;
        mOrgClawPosition = claw.getPosition().cpy();
        mClaw.setClickListener(new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                // Only the first three entries of the world's entity array are checked. The bounds
                // are strict, so a claw centre exactly on an object's edge matches nothing.
                ObjectFindCraneEntity[] objects = mWorld.entities;
                float x = mClaw.getCenterX();
                // find the object lying under the claw
                ObjectFindCraneEntity target = null;
                if (x > objects[0].getX() && x < objects[0].getX() + objects[0].getWidth()) {
                    target = objects[0];
                } else if (x > objects[1].getX() && x < objects[1].getX() + objects[1].getWidth()) {
                    target = objects[1];
                } else if (x > objects[2].getX() && x < objects[2].getX() + objects[2].getWidth()) {
                    target = objects[2];
                }

                // Both "no object under the claw" and "wrong object" lead to a miss.
                if (target != null && target.getName().equals(mWorld.answers[mWorld.round])) {
                    grabEntity(target);
                } else {
                    resetAfterMiss();
                }
            }
        });
        mClaw.setZOrder(2);
    }

    /**
     * The claw and rope tweens both last DURATION_UP, but only the rope tween carries
     * GrabCallback, which continues the sequence. Touch stays off until DropCallback turns it on
     * again.
     */
    public void grabEntity(ObjectFindCraneEntity entity) {
        mWorld.disableTouch();
        mWorld.disableHint();
        mWorld.recordAnswer(true);
        Tween.to(mClaw, 2, DURATION_UP).target(mOrgClawPosition.y + MAX_ROPE_LENGTH - MIN_ROPE_LENGTH).start(getWorld().getTweenManager());
        aurelienribon.tweenengine.Tween.to(mRope, 10, DURATION_UP).target(MAX_ROPE_LENGTH).start(getWorld().getTweenManager()).setCallback(new GrabCallback(this, entity));
        mAsset.getSound("claw_move").play();
    }

    public void moveToEntity(final ObjectFindCraneEntity entity) {
        getWorld().disableTouch();
        mWorld.playSound("crane_move", null, true, 1);
        // The gap between the object's centre and the claw's centre. Its absolute value divided by
        // SPEED_MOVE gives the duration, so a gap of -300 takes 1.5 s.
        float distance = entity.getX() + entity.getWidth() / 2 - mClaw.getWidth() / 2 - mClaw.getX();
        Tween.to(this, 1, Math.abs(distance) / SPEED_MOVE).target(getX() + distance).start(getWorld().getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // 8: tween completed
                if (type == 8) {
                    mWorld.stopSound("crane_move");
                    grabEntity(entity);
                }
            }
        });
    }

    @Override
    public void setPosition(Vector2 position) {
        super.setPosition(position);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        // mWheel is null until the constructor body assigns it, so this check covers any setX call
        // made before that.
        if (mWheel != null) {
            // pick the wheel frame from the horizontal position
            int count = (int) x * -1 / 16;
            count = count % mWheel.getLevelCount();
            // The second modulo turns the negative remainders produced by rightward positions into
            // the range 0..levelCount-1. The + 1 below makes the level 1-based.
            count = (count + mWheel.getLevelCount()) % mWheel.getLevelCount();
            mWheel.setLevel(count + 1);
        }
    }

    public void resetAfterMiss() {
        mWorld.recordAnswer(false);
        mWorld.playSound("wrong_answer_3");
        // The shake task is passed with no initial delay, a spacing of DURATION_SHAKE / 4 = 0.25 s
        // and a count of 3.
        getWorld().schedule(new Timer.Task() {
            @Override
            public void run() {
                mClaw.shake(true);
            }
        }, 0f, DURATION_SHAKE / 4, 3);
    }

    @Override
    public void onDrag(float x, float y, float deltaX, float deltaY, float offsetX, float offsetY) {
        // The first drag event moves an idle crane into the dragging state. Other states, such as
        // a running grab, ignore drags.
        if (getStatus() == STATUS_IDLE) {
            setStatus(STATUS_DRAGGING);
        }
        if (getStatus() == STATUS_DRAGGING) {
            float newLeft = deltaX + offsetX;
            // The left edge must stay positive, and two thirds of the crane must stay inside the
            // world. With a width of 300 in a 1280-wide world, newLeft must be below 1080.
            if (newLeft > 0 && newLeft + getWidth() / 3 * 2 < mWorld.getWidth()) {
                setX(newLeft);
                // The sound is only started when it is not already playing, so drag events do not
                // restart it each frame.
                if (!mAsset.getSound("crane_move").isPlaying()) {
                    mAsset.getSound("crane_move").play();
                }
            }
        }
    }

    @Override
    public void onDrop(float x, float y, float deltaX, float deltaY, float offsetX, float offsetY) {
        // Dropping stops the move sound but leaves the status at STATUS_DRAGGING.
        if (getStatus() == STATUS_DRAGGING) {
            mAsset.getSound("crane_move").stop();
        }

    }
}
