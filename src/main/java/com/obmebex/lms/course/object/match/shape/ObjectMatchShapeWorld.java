/*
 * Runs a shape-matching scene of two rounds, one per row of a 2 by 3 grid. onEnter pairs each
 * display piece with a selectable piece, whose user data points at the display and whose image is
 * the display's second region. It then swaps columns 1 and 2 of the selectable pieces so they are
 * out of order. onStart plays the intro sound and calls enterRound, which fades row currentRow in
 * and enables touch; advanceRound fades that row out and, after DURATION_FADE_OUT, enters the next
 * row or calls onFinish.
 */
package com.obmebex.lms.course.object.match.shape;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.match.shape.entity.ObjectMatchShapeEntity;

public class ObjectMatchShapeWorld extends BaseEnglishWorld {

    // 出场时间
    public static final float DURATION_APPEAR = 0.5f;

    // 淡出时间
    public static final float DURATION_FADE_OUT = 0.5f;

    // 一次演示的题目数量
    public static final int NUM_PUZZLES = 3;

    // 演示次数
    public static final int NUM_ROUNDS = 2;

    // 震动的距离
    public static final float SHAKE_HORIZONTAL_DISTANCE = 100f;

    // 震动的距离
    public static final float SHAKE_VERTICAL_DISTANCE = 5f;

    /**
     * Both grids are sized 2 by 3 directly, matching NUM_ROUNDS and NUM_PUZZLES, so raising those
     * constants alone would run past the arrays.
     */
    public LevelListEntity[][] displayEntities;

    public ObjectMatchShapeEntity[][] selectEntities;

    /**
     * Row of the round in play; rises by one at the end of each round.
     */
    public int currentRow;

    /**
     * Reset to 0 at the start of each round.
     */
    public int selectCount;

    public String levelName;

    // 页面的帧动画
    public SpineAnimationData starAnimation;

    public ObjectMatchShapeWorld(JadeAsset jadeAsset) {
        super(jadeAsset);
        displayEntities = new LevelListEntity[2][3];
        selectEntities = new ObjectMatchShapeEntity[2][3];
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});

        enterRound();
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onEnter() {
        super.onEnter();

        currentRow = 0;
        selectCount = 0;

        // The game's first argument is the level name, which the boat variant also uses to find
        // its scene entity and to build animation names.
        levelName = game.getArguments()[0];
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                // Every piece starts at visibility 1, and enterRound switches only the current row
                // to 0.
                LevelListEntity item = (LevelListEntity) findEntity("display", i, j);
                item.setVisibility(1);
                displayEntities[i][j] = item;

                ObjectMatchShapeEntity item2 = new ObjectMatchShapeEntity((SpriteEntity) findEntity("select", i, j));
                item2.setUserData(displayEntities[i][j]);
                item2.getEntity().setRegion(displayEntities[i][j].getRegions()[1]);
                item2.setVisibility(1);
                selectEntities[i][j] = item2;
            }
            // With columns 1 and 2 swapped, the selectable piece for column 1 sits where column
            // 2's was, and vice versa.
            swapPositions(selectEntities[i], 1, 2);
        }
        starAnimation = asset.getSpineData("star");
    }

    @Override
    public void onFinish() {
        // Progress is updated only after the fade-out time, so the last row's fade finishes first.
        this.schedule(new Timer.Task() {
            @Override
            public void run() {
                game.updateProgress();
            }
        }, DURATION_FADE_OUT);
    }

    // 切換的時候

    public void advanceRound() {

        // Tweens 4 and 7 take each display piece of the row to 360 and 0 over DURATION_FADE_OUT.
        for (int i = 0; i < NUM_PUZZLES; i++) {
            Timeline.createParallel().push(
                    Tween.to(displayEntities[currentRow][i], 4, DURATION_FADE_OUT).target(360))
                    .push(Tween.to(displayEntities[currentRow][i], 7, DURATION_FADE_OUT).target(0))
                    .start(getTweenManager());
        }

        this.schedule(new Timer.Task() {
            @Override
            public void run() {
                // With NUM_ROUNDS at 2, leaving row 0 enters row 1, and leaving row 1 makes
                // currentRow 2 and finishes.
                if (++currentRow >= NUM_ROUNDS) {
                    onFinish();
                } else {
                    enterRound();
                }
            }
        }, DURATION_FADE_OUT);
    }

    public void enterRound() {
        selectCount = 0;
        for (int i = 0; i < NUM_PUZZLES; i++) {
            // Each piece of the row is reset first, the display to alpha 0 and the selectable
            // piece to rotation -360 and alpha 0, so tweens 4 and 7 always start from the same
            // values.
            displayEntities[currentRow][i].setVisibility(0);
            displayEntities[currentRow][i].setAlpha(0);
            Timeline.createParallel().push(Tween.to(displayEntities[currentRow][i], 7, DURATION_FADE_OUT).target(1))
                    .start(getTweenManager());

            selectEntities[currentRow][i].setVisibility(0);
            selectEntities[currentRow][i].setRotation(-360f);
            selectEntities[currentRow][i].setAlpha(0);
            Timeline.createParallel().push(Tween.to(selectEntities[currentRow][i], 4, DURATION_FADE_OUT).target(0))
                    .push(Tween.to(selectEntities[currentRow][i], 7, DURATION_FADE_OUT).target(1))
                    .start(getTweenManager());
        }

        // Touch is enabled at once, while the pieces are still fading in.
        enableTouch();
    }


    /** The pieces a and b of the row change places. */
    public void swapPositions(Entity[] entities, int a, int b) {
        // A copy of a's old place is kept before a moves, so b receives it.
        Vector2 position = entities[a].getPosition().cpy();
        entities[a].setPosition(entities[b].getPosition());
        entities[b].setPosition(position);
    }
}
