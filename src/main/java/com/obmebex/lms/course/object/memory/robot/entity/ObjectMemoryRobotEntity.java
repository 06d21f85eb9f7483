/*
 * Makes a tappable two-image card that takes the place and position of a scene sprite and carries
 * the matching logic. A first tap on an idle card turns it face up and stores it as the world's
 * flippedCard. A second tap compares the two words. A match runs onMatch, which lights a lamp,
 * advances the robot animation and finishes after three pairs. A mismatch runs flipBack, which
 * turns both cards down after a delay. Touch stays disabled while each step runs and is re-enabled
 * once the step settles.
 */
package com.obmebex.lms.course.object.memory.robot.entity;

import core.base.app.event.GameEventListener;
import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.object.memory.robot.ObjectMemoryRobotGame;
import com.obmebex.lms.course.object.memory.robot.ObjectMemoryRobotWorld;

public class ObjectMemoryRobotEntity extends LevelListEntity implements GameEventListener {

    public static final float DURATION_CARD_FLIP_DELAY = 1f;
    public static final float DURATION_ROBOT_DELAY = 0.5f;
    public static final float DURATION_CARD_MATCH_DELAY = 0.5f;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_SELECTED = 1;
    public static final int STATUS_MATCHED = 4;

    private String mValue;
    /**
     * Fetched when the card is built, so the game's world must already exist;
     * ObjectMemoryRobotWorld.onEnter is where cards are created.
     */
    private ObjectMemoryRobotWorld mWorld = ObjectMemoryRobotGame.getInstance().getWorld();
    private Vector2 mOrg;

    public ObjectMemoryRobotEntity(SpriteEntity spriteEntity) {
        // Starts with only the card back; the world supplies both back and face textures later
        // through setTextures.
        super(spriteEntity.getX(), spriteEntity.getY(), new TextureRegion[]{ObjectMemoryRobotGame.getInstance().getAsset().getTextureRegion("card_back")});
        mWorld.removeEntity(spriteEntity);
        mWorld.addEntity(this);
        // Copy of the starting position, which reset returns to.
        mOrg = getPosition().cpy();
    }

    private void flipBack() {
        mWorld.disableTouch();
        // After DURATION_CARD_FLIP_DELAY seconds, both this card and flippedCard go back to level
        // 1 (the back) and to idle, and flippedCard is cleared before touch returns.
        mWorld.schedule(new Timer.Task() {
            @Override
            public void run() {
                mWorld.playSound("card_turn_back");
                ObjectMemoryRobotEntity.this.setLevel(1);
                ObjectMemoryRobotEntity.this.setStatus(STATUS_IDLE);
                mWorld.flippedCard.setLevel(1);
                mWorld.flippedCard.setStatus(STATUS_IDLE);
                mWorld.flippedCard = null;
                ObjectMemoryRobotEntity.this.getWorld().enableTouch();
            }
        }, DURATION_CARD_FLIP_DELAY);
    }

    private void onMatch() {
        mWorld.recordAnswer(true, 5f);
        mWorld.playSounds(getValue());
        mWorld.disableTouch();
        mWorld.playSound("correct_answer");
        mWorld.playSound("light_on");
        // matchedCount still holds the old value here, so the first pair lights lights[0]; the
        // increment happens later, in the delayed task.
        mWorld.lights[mWorld.matchedCount].setLevel(2);
        getWorld().schedule(new Timer.Task() {
            @Override
            public void run() {
                mWorld.matchedCount++;
                // After the increment the animation name is level_ plus count plus one, e.g. the
                // first pair plays level_2.
                mWorld.robot.setAnimation("level_" + (mWorld.matchedCount + 1), false);
                mWorld.robot.play();
                // A third pair ends the game: onFinish is called when robot_dance completes. With
                // fewer pairs, touch returns for the next attempt.
                if (mWorld.matchedCount >= 3) {
                    mWorld.playSound("robot_dance", new SoundListener() {
                        @Override
                        public void onComplete(Sound event) {
                            mWorld.onFinish();
                        }
                    }, false, 0.05f);
                    mWorld.playSound("robot_talk", null, false, 5.5f);
                } else {
                    mWorld.playSound("robot_move");
                    mWorld.enableTouch();
                }
            }
        }, DURATION_ROBOT_DELAY);
        // These run at once, before the delayed task, so both cards leave idle and flippedCard is
        // cleared straight away.
        setStatus(STATUS_MATCHED);
        mWorld.flippedCard.setStatus(STATUS_MATCHED);
        mWorld.flippedCard = null;
    }

    public String getValue() {
        return mValue;
    }

    public void reset() {
        setPosition(mOrg);
        setScale(1f);
        setRotation(0f);
    }

    public void setValue(String value) {
        mValue = value;
    }

    @Override
    public void onTouch(int event, float x, float y) {
        // Only event code 1 on an idle card is handled, so selected and matched cards ignore taps.
        if (event == 1 && getStatus() == STATUS_IDLE) {
            mWorld.disableTouch();
            mWorld.disableHint();
            mWorld.playSound("flip_1");
            setLevel(2);
            mWorld.playSound("card_turn");

            // A card is already face up, so the two words decide between a match and a flip back.
            if (mWorld.flippedCard != null) {
                if (getValue().equals(mWorld.flippedCard.getValue())) {
                    onMatch();
                } else {
                    flipBack();
                }
            } else {
                // First card of the attempt: it is remembered and touch comes back for the second
                // pick.
                mWorld.flippedCard = this;
                setStatus(STATUS_SELECTED);
                getWorld().enableTouch();
            }
        }
    }

    /**
     * A card's levels count from 1: level 1 shows its back (first image), level 2 its face.
     */
    @Override
    public void setLevel(int level) {
        // Converts to the parent's zero-based index and clamps at 0, e.g. level 2 becomes index 1
        // and level 0 also becomes index 0.
        super.setLevel(Math.max(level - 1, 0));
    }
}
