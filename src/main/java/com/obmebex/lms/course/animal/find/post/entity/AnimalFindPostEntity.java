/*
 * A draggable Spine-animated item that is judged by where it is dropped among the world's
 * mailboxes. A drop on a mailbox whose user data equals the item's name records a correct answer.
 * It then opens the matching door to level 2, plays the name's sound and slides the item onto the
 * matching slot. When the slide ends, it removes the hand, sets the door back to level 1 and
 * advances the world. Any other drop records a wrong answer, reverts the item and restarts the
 * idle timer.
 */
package com.obmebex.lms.course.animal.find.post.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.animal.find.post.AnimalFindPostAsset;
import com.obmebex.lms.course.animal.find.post.AnimalFindPostGame;
import com.obmebex.lms.course.animal.find.post.AnimalFindPostWorld;

public class AnimalFindPostEntity extends DragAndDropEntityContainer<SpineAnimationEntity> {

    /**
     * Slide time onto the slot; the parallel tween in settleOnSlot uses the same 1.2 seconds as a
     * literal.
     */
    public final static float DURATION_SETTLE = 1.2f;
    public final static float DURATION_REVERT = 0.3f;
    private AnimalFindPostWorld mWorld;
    private AnimalFindPostAsset mAsset;

    private String mName;

    /**
     * Slot and door are looked up on a correct drop and kept in fields so the slide's completion
     * callback can reset the door.
     */
    private SpriteEntity slot;
    private LevelListEntity door;

    public AnimalFindPostEntity(SpineAnimationData animation, String name) {
        super(new SpineAnimationEntity(animation));

        // World and asset come from the game singleton, so the game must already hold both before
        // any item is built.
        mWorld = AnimalFindPostGame.getInstance().getWorld();
        mAsset = AnimalFindPostGame.getInstance().getAsset();
        getEntity().setAutoPlay(false);

        mName = name;
    }

    @Override
    public String getTag() {
        // The tag is the same string compared against mailbox, slot and door user data.
        return mName;
    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        // Only pointer index 1 plays the click and drag animation; super.onTouch still runs for
        // every pointer.
        if (pointer == 1) {
            mWorld.playSound("click_3");
            getEntity().setAnimation("drag", false);
        }
        super.onTouch(pointer, x, y);
    }

    @Override
    public void onDrop(float x, float y, float sx, float sy, float speedX, float speedY) {
        // Drops are judged only in touch state 1; idle is stopped before judging so no hint runs
        // during feedback.
        if (getTouchState() == 1) {
            mWorld.stopIdle();
            SpriteEntity targetObject = null;

            // 找出碰撞的对象
            for(int i = 0; i < mWorld.mailboxes.length; i++) {
                if (mWorld.mailboxes[i].overlaps(this)) {
                    targetObject = mWorld.mailboxes[i];
                    break;
                }
            }

            if (targetObject != null) {
                if (targetObject.getUserData().equals(mName)) {
                    settleOnSlot(targetObject);
                } else
                    playMissAnimation();
            } else {
                playMissAnimation();
            }
        }
    }

    private void playMissAnimation() {
        mWorld.recordAnswer(false);
        mWorld.playSound("throw_1");

        // After the revert finishes, the idle animation is restored and the idle timer restarted.
        revert(DURATION_REVERT, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                getEntity().setAnimation("idle", false);
                mWorld.startIdleTimer();
            }
        });
    }

    private void settleOnSlot(SpriteEntity target) {
        mWorld.disableHint();
        mWorld.recordAnswer(true);

        // Slot and door are matched independently; if nothing matches, the field keeps whatever it
        // held before.
        for(int i = 0; i < mWorld.mailboxSlots.length; i++) {
            if (mWorld.mailboxSlots[i].getUserData().equals(mName)) {
                slot = mWorld.mailboxSlots[i];
                break;
            }
        }

        for(int i = 0; i < mWorld.mailboxDoors.length; i++) {
            if (mWorld.mailboxDoors[i].getUserData().equals(mName)) {
                door = mWorld.mailboxDoors[i];
                break;
            }
        }

        // The door stays at level 2 for the whole slide and returns to level 1 in the completion
        // callback.
        door.setLevel(2);

        mWorld.playSound("drop_3");

        SoundClip clip = new SoundClip(mAsset.getSound(mName));
        clip.play();
        clip.setListener(new SoundListener() {
            @Override
            public void onComplete(Sound sound) {

            }
        });

        if (slot != null) {
            // 固定滑动效果
            Vector2 slotPosition = new Vector2(slot.getX() + slot.getWidth() / 2f, slot.getY() + slot.getHeight());
            moveTo(slotPosition, DURATION_SETTLE, new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    mWorld.removeEntity(mWorld.hand);
                    door.setLevel(1);
                    mWorld.advance();
                }
            });
        }

        // A separate tween of type 7 on this item toward 0.1 over 1.2 seconds runs alongside the
        // slide on the world's tween manager.
        Timeline.createParallel().push(Tween.to(this, 7, 1.2f).target(0.1f)).start(mWorld.getTweenManager());

    }

}
