/*
 * Runs the robot letter game over NUM_ANSWERS rounds. Each round shows NUM_CHOICES draggable
 * letters from the game's list at roundIndex, and dropping the one equal to the first argument
 * charges the battery. onStart plays the prompt and loads round 0. The letter entity then advances
 * roundIndex and calls nextRound or onFinish; onFinish shakes the robot, powers it back up and
 * reports progress.
 */
package com.obmebex.lms.course.letter.find.robot;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.entity.action.EntityAction;
import lib.game.core.action.effect.ShakeAction;
import core.base.app.language.LanguageUtils;
import lib.game.core.util.Lists;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.letter.find.robot.entity.LetterFindRobotEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LetterFindRobotWorld extends BaseEnglishWorld {

    public static final int NUM_ANSWERS = 4;
    public static final int NUM_CHOICES = 3;

    public static final String[] LOWER_CASE_LETTERS = {"a", "b", "c", "d", "e", "f", "g", "h"};
    public static final String[] UPPER_CASE_LETTERS = {"{a}", "{b}", "{c}", "{d}", "{e}", "{f}", "{g}", "{h}"};

    public static final int ZORDER_LETTER_TOP = 100;
    public static final int ZORDER_LETTER_NORMAL = 1;

    /**
     * Shared with LetterFindRobotEntity, which increments it after each correct drop; it indexes
     * the game's letter lists.
     */
    public int roundIndex;
    public int answerIndex;
    public String answer;
    public List<Integer> choiceIndices = Arrays.asList(0,1,2);
    public List<String> currentChoices;

    public SpineAnimationEntity robot;
    public LevelListEntity battery;
    public LevelListEntity charger;

    /**
     * Rebuilt every round. onIdle reads it, so loadChoices must run before the idle timer fires.
     */
    public LetterFindRobotEntity[] letterEntities;

    public LetterFindRobotWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        roundIndex = 0;
        answerIndex = -1;

        answer = game.getArguments()[0];

        robot = (SpineAnimationEntity) findEntity("robot");
        robot.setAnimation("animation");
        // The slot starts fully transparent, and onFinish sets its alpha back to 1.
        robot.findSlot("dianchi").getColor().a = 0;

        battery = (LevelListEntity) findEntity("battery");
        battery.setVisibility(1);
        charger = (LevelListEntity) findEntity("charger");
    }

    @Override
    public void onIdle() {
        for (int i=0; i <letterEntities.length; i++) {
            // Hints the first letter equal to the answer; if no such letter is on screen, nothing
            // is played.
            if (letterEntities[i].getLetter().equals(answer)) {
                playDragHint(letterEntities[i].getCenter(), charger.getCenter());
                return;
            }
        }
    }

    public void nextRound() {

        for (int i = 0; i < letterEntities.length; i++) {
            removeEntity(letterEntities[i]);
        }
        // Old entities are removed before loadChoices reads the list at the roundIndex the entity
        // has already incremented.
        letterEntities = null;
        loadChoices();
    }
    public void loadChoices() {

        currentChoices = ((LetterFindRobotGame)game).getLetterLists().get(roundIndex);

        // Passes the previous answerIndex as the third argument; onEnter starts it at -1.
        answerIndex = Lists.indexOf(currentChoices, answer, answerIndex);

        letterEntities = new LetterFindRobotEntity[NUM_CHOICES];



        // Each list needs at least NUM_CHOICES entries. Choice i is placed at the i-th letter
        // placeholder and uses the same letter_<letter>.png path the asset queued.
        for (int i = 0; i < letterEntities.length; i++) {
            String letter = currentChoices.get(i);

            TextureRegion letterTexture = asset.getTextureRegion(asset.getDirectory() + "/letter_" + letter + ".png");

            letterEntities[i] = new LetterFindRobotEntity(letterTexture, letter);

            letterEntities[i].setPosition(findEntity("letter", i).getPosition());

            addEntity(letterEntities[i]);
        }
        startIdleTimer();
    }


    @Override
    public void onStart() {
        // English plays the prompt, the answer sound and a closing clip; other locales leave out
        // the closing clip.
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[]{"i_a_1", answer, "i_a_2"});
        } else {
            playSounds(new String[]{"i_a_1", answer});
        }

        loadChoices();
        startIdleTimer();
    }

    @Override
    public void onFinish() {

        // 爽歪歪动画，表现没电的老旧机器人再次活了过来
        asset.getSound("robot_shake").play();
        float duration = 5;
        // duration is reused below as the dance delay. Progress is therefore reported 5 seconds
        // after the robot starts playing, and that start itself comes half a second after the
        // shake ends.
        EntityAction shakeAction = new ShakeAction(1, duration).setDuration(0.1f).setRepeatCount(12);
        new EntitySet(robot, battery).runAction(shakeAction).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        battery.setVisibility(1);
                        // 机器人重新通电
                        robot.findSlot("dianchi").getColor().a = 1;
                        robot.play();
                        asset.getSound("robot_dance").play();

                        // 机器人唱唱歌，跳跳舞，然后退出游戏
                        schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                game.updateProgress();

                            }
                        }, duration);
                    }
                }, .5f);
            }
        });
    }
}
