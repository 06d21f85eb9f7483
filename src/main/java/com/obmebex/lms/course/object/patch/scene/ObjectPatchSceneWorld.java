/*
 * Runs a placement activity of up to four rounds, each with up to three choices. onEnter drops the
 * first game argument to form the word list and counts rounds from which shadow, select and
 * display entities exist. It then wraps each select sprite in an ObjectPatchSceneEntity tied to
 * its display and its word. Each round animates its shadows and choices in one after another, with
 * an appear sound for each item. nextRound advances roundIndex, and after the last round onFinish
 * plays the first argument as a sound before reporting progress.
 */
package com.obmebex.lms.course.object.patch.scene;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.patch.scene.entity.ObjectPatchSceneEntity;

import java.util.Arrays;

public class ObjectPatchSceneWorld extends BaseEnglishWorld {

    public static final int MAX_NUM_ROUNDS = 4;
    public static final int MAX_NUM_CHOICES = 3;
    public static final float DURATION_APPEAR = 0.25f;

    /**
     * Set in onEnter to one more than the highest round index that has a complete shadow, select
     * and display trio.
     */
    public int numRounds;

    public int roundIndex;

    public int choiceIndex;

    /**
     * For each round, one more than the highest choice index that has a complete trio; 0 for
     * rounds that have none.
     */
    public int[] choicesPerRound;

    public int tempIndex;

    public SpriteEntity board;
    public SpriteEntity[][] shadows;
    public SpriteEntity[][] displays;

    public ObjectPatchSceneEntity[][] choices;
    public String[] words;

    public ObjectPatchSceneWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        roundIndex = 0;
        choiceIndex = 0;
        board = (SpriteEntity) findEntity("board");
        // Aligns the board's right edge with the world's right edge.
        board.setX(getWidth() - board.getWidth());


        // 去除第一个值
        words = Arrays.copyOfRange(game.getArguments(), 1, game.getArguments().length);

        // 计算回合数
        choicesPerRound = new int[MAX_NUM_ROUNDS];
        // Later hits overwrite earlier ones, so trios at (0,0), (0,1) and (1,0) give numRounds 2
        // and choicesPerRound {2,1,0,0}; counts come from the highest index, not from how many
        // slots are filled.
        for (int i = 0; i < choicesPerRound.length; i++) {
            for (int j = 0; j < MAX_NUM_CHOICES; j++) {
                if (findEntity("shadow", i, j) != null && findEntity("select", i, j) != null && findEntity("display", i, j) != null) {
                    numRounds = i + 1;
                    choicesPerRound[i] = j + 1;
                }
            }
        }

        choices = new ObjectPatchSceneEntity[MAX_NUM_ROUNDS][MAX_NUM_CHOICES];
        shadows = new SpriteEntity[MAX_NUM_ROUNDS][MAX_NUM_CHOICES];
        displays = new SpriteEntity[MAX_NUM_ROUNDS][MAX_NUM_CHOICES];
        // 初始化所有物体为不可见
        for (int i = 0; i < MAX_NUM_ROUNDS; i++) {
            for (int j = 0; j < MAX_NUM_CHOICES; j++) {
                shadows[i][j] = (SpriteEntity) findEntity("shadow", i, j);
                SpriteEntity choice = (SpriteEntity) findEntity("select", i, j);
                // Displays are found by a built name such as display_b_c for round 1, choice 2;
                // shadows and selects use the indexed lookup.
                displays[i][j] = (SpriteEntity) findEntity("display_" + (char) (i + 'a') + "_" + (char) (j + 'a'));
                if (shadows[i][j] != null && choice != null && displays[i][j] != null) {
                    shadows[i][j].setVisibility(1);
                    displays[i][j].setVisibility(1);
                    // Words are laid out three per round whatever the round's real choice count,
                    // e.g. round 1 choice 2 reads words[5], so the word list must reach every
                    // filled slot.
                    choices[i][j] = new ObjectPatchSceneEntity(choice, displays[i][j], words[i * 3 + j]);
                    choices[i][j].setOrigin(choices[i][j].getWidth() / 2, choices[i][j].getHeight() / 2);
                    // Shifts the choice sideways by the world's horizontal offset.
                    choices[i][j].setX(choices[i][j].getX() + getOffsetX());
                    choices[i][j].setVisibility(1);
                }
            }
        }

    }

    @Override
    public void onIdle() {
        // The hint drags from round 0's first choice to its target, so that slot must exist.
        playDragHint(choices[0][0].getCenter(), choices[0][0].getTarget().getCenter());
    }

    public void nextRound() {
        roundIndex += 1;
        choiceIndex = 0;

        if (roundIndex >= numRounds) {
            onFinish();
        } else {
            playAppearAnimation();
            enableTouch();
        }
    }

    public void playAppearAnimation() {
        Timeline shadowTimeLine = Timeline.createSequence();
        Timeline choiceTimeLine = Timeline.createSequence();
        // Each choice adds a set step and then a from step to both sequences, so items come in one
        // after another, each taking DURATION_APPEAR.
        for (int i = 0; i < choicesPerRound[roundIndex]; i++) {
            shadowTimeLine.push(Tween.set(shadows[roundIndex][i], 6).target(0f));
            shadowTimeLine.push(Tween.from(shadows[roundIndex][i], 7, DURATION_APPEAR).target(0f));
            choiceTimeLine.push(Tween.set(choices[roundIndex][i], 6).target(0f));
            choiceTimeLine.push(Tween.from(choices[roundIndex][i], 7, DURATION_APPEAR).target(0f));
        }
        shadowTimeLine.start(getTweenManager());
        choiceTimeLine.start(getTweenManager());
        // A zero-time update makes the set tweens take effect at once instead of waiting for the
        // next regular update.
        getTweenManager().update(0f);

        // Starts with no delay and repeats every DURATION_APPEAR seconds; a repeat count of n-1
        // gives one sound per choice, e.g. three sounds for three choices.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound("appear_5");
            }
        }, 0, DURATION_APPEAR, choicesPerRound[roundIndex] - 1);
    }

    @Override
    public void onStart() {
        // The first round appears and touch is enabled without waiting for the intro sound to
        // finish.
        playSounds(new String[]{"i_a"});
        playAppearAnimation();
        enableTouch();
    }

    @Override
    public void onFinish() {
        disableTouch();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                // The first argument, which onEnter drops from words, is used here as the name of
                // the closing sound; progress is reported only after that sound completes.
                playSound(game.getArguments()[0], new SoundListener() {
                    @Override
                    public void onComplete(Sound event) {
                        game.updateProgress();
                    }
                });
            }
        }, 0.5f);
    }
}
