/*
 * A draggable letter tile for the robot game that judges itself on drop by comparing its letter
 * with the world's answer. A wrong drop records the miss and slides the tile back. A right drop
 * flies the tile into the charger; a chain of timed tasks then charges the battery, advances the
 * world's round, and either starts the next round or finishes the game.
 */
package com.obmebex.lms.course.letter.find.robot.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import lib.game.core.action.effect.ShakeAction;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.letter.find.robot.LetterFindRobotGame;
import com.obmebex.lms.course.letter.find.robot.LetterFindRobotWorld;

public class LetterFindRobotEntity extends DragAndDropEntityContainer<SpriteEntity> {


    public static final float DURATION_REVERT = 0.25f;
    public static final float DURATION_CHARGE = 2f;
    public static final float DURATION_SETTLE = 0.75f;

    /**
     * Field initializers run before the constructor body, so the game singleton's world must
     * already exist whenever a tile is created.
     */
    private LetterFindRobotWorld mWorld = LetterFindRobotGame.getInstance().getWorld();
    private String mLetter;

    public LetterFindRobotEntity(TextureRegion texture, String letter) {
        super(new SpriteEntity(texture));
        mLetter = letter;
    }

    private void onWrongAnswer() {
        mWorld.recordAnswer(false);
        mWorld.playSound("wrong_answer_1");
        revert(DURATION_REVERT);
    }

    private void onCorrectAnswer() {
        mWorld.disableHint();
        mWorld.resetIdleTimer();
        mWorld.recordAnswer(true);
        setStatus(2);
        mWorld.playSounds(mWorld.answer);

        final LevelListEntity charger = mWorld.charger;
        // Moves the tile's sprite to x = charger x + 125 − half the tile width, at the charger's
        // y. For example, a charger at x 400 and a tile 100 wide give x 475.
        Timeline t = Timeline.createParallel()
                .push(Tween.to(getEntity(), 3, DURATION_SETTLE).target(charger.getX() + 125 - getWidth() / 2, charger.getY()))
                .push(Tween.to(this, 7, DURATION_SETTLE).target(0)) // 渐隐
                .push(Tween.from(this, 4, DURATION_SETTLE).target(-720)) // 旋转
                .start(getWorld().getTweenManager());
        t.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setStatus(4);
                charger.setLevel(2);
                mWorld.playSound("light_on");
                // Timing from the drop: 0.75 s of flight, then 1 s before the charger shakes and
                // charge_1 plays, then 1 s more before the battery level changes. The next round
                // therefore starts about 2.75 s after a correct drop.
                getWorld().schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        getWorld().schedule(new Timer.Task() {

                            @Override
                            public void run() {
                                final LevelListEntity battery = mWorld.battery;
                                // roundIndex is raised before it is used, so the battery level
                                // equals the number of correct drops. The fourth correct drop
                                // moves it from 3 to 4, which reaches NUM_ANSWERS and ends the
                                // game one second later.
                                mWorld.roundIndex++;
                                battery.setVisibility(0);
                                battery.setLevel(mWorld.roundIndex);
                                mWorld.playSound("charge_2");
                                charger.setLevel(1);
                                if (mWorld.roundIndex >= LetterFindRobotWorld.NUM_ANSWERS) {
                                    getWorld().schedule(new Timer.Task() {
                                        @Override
                                        public void run() {
                                            mWorld.onFinish();
                                        }
                                    }, 1f);
                                } else {
                                    mWorld.nextRound();
                                }

                            }
                        }, 1f);
                        charger.runAction(new ShakeAction(1, 1f).setDuration(0.1f).setRepeatCount(10));
                        mWorld.playSound("charge_1");
                    }
                }, 1f);
            }
        });
    }
    public String getLetter() {
        return mLetter;
    }

    public void setLetter(String item) {
        mLetter = item;
    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        // Only pointer 1 plays the click; other pointers go straight to the container.
        if(pointer == 1) {
            mWorld.playSound("click_3");
        }
        super.onTouch(pointer, x, y);
    }

    @Override
    public void onDrop(float stageX, float stageY, float localX, float localY, float dragDistance, float dragTime) {
        // Drops in any other drag state are ignored.
        if(getDragState() == 1) {
            mWorld.playSound("release_1");
            if (mLetter.equals(mWorld.answer)) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
        }
    }
}
