/*
 * Boat variant of the shape-matching scene, in which each display piece rides a boat that slides
 * in from the right and out to the left by one world width. The level's scene skeleton, an entity
 * named like the level, plays "<level>_enter_a" or "_enter_b" for the current row and
 * "<level>_exit" when a round ends. enterRound keeps the row's selectable pieces at visibility 1
 * until the boats have arrived, then switches them to 0 and enables touch. advanceRound waits for
 * the exit animation, sends the row out, and after DURATION_EXIT enters the next row or finishes.
 */
package com.obmebex.lms.course.object.match.shape;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import lib.game.core.action.effect.ShakeAction;
import core.base.app.entity.action.MoveAction;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;

/**
 * The DURATION_APPEAR below hides the superclass constant of the same name: code in this class
 * reads 4.8 s, while methods inherited from the superclass keep 0.5 s.
 */
public class ObjectMatchShapeWorldAnchor extends ObjectMatchShapeWorld {

    // 木船出场时间
    public static final float DURATION_APPEAR = 4.8f;

    // 木船退场时间
    public static final float DURATION_EXIT = 4.8f;

    // 木船旋转所需时间
    public static final float DURATION_ROTATION = 0.8f;

    // 震动的时间
    public static final float DURATION_SHAKE = 10f;

    /**
     * One boat per display piece, filled in onEnter from the entities named "boat" at the same row
     * and column.
     */
    public SpriteEntity[][] boatEntities;

    public ObjectMatchShapeWorldAnchor(JadeAsset jadeAsset) {
        super(jadeAsset);
        this.boatEntities = new SpriteEntity[2][3];
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both shakes repeat without end (count -1); their distances come from the superclass
        // constants, 5 for the water and 100 for the wave.
        findEntity("water_b").addAction(
                new ShakeAction(
                        1,
                        SHAKE_VERTICAL_DISTANCE
                ).setDuration(5f).setRepeatCount(-1));

        findEntity("wave").addAction(
                new ShakeAction(
                        2,
                        SHAKE_HORIZONTAL_DISTANCE
                ).setDuration(DURATION_SHAKE).setRepeatCount(-1));
    }

    @Override
    public void onEnter() {
        // The superclass builds the display and selectable grids first; the boats are then looked
        // up and set to visibility 1.
        super.onEnter();

        // 获取木船
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                boatEntities[i][j] = (SpriteEntity) findEntity("boat", i, j);
                boatEntities[i][j].setVisibility(1);
            }
        }
    }

    @Override
    public void advanceRound() {
        // 木船退场
        playAnimationThen(levelName + "_exit", new AnimationListener() {
            @Override
            public void onAnimationComplete(AnimationEntity event) {
                final float worldWidth = getWidth();
                // 97 is 'a', so row 0 plays "_enter_a" and row 1 plays "_enter_b"; currentRow has
                // not been raised yet here, so this is the leaving row's letter.
                playAnimation(levelName + "_enter_" + (char)(currentRow + 97));
                for (int i = 0; i < NUM_PUZZLES; i++) {


                    Entity displayEntity = displayEntities[currentRow][i];
                    Entity boat = boatEntities[currentRow][i];

                    // Boat and display get one shared origin point at the boat's top middle. A
                    // boat at (100, 50) of size 80 by 40 gives the point (140, 90), so the boat's
                    // origin is (40, 40) and the display's is that point minus its own position.
                    float baseX = boat.getX() + boat.getWidth() / 2f;
                    float rotationY = boat.getY() + boat.getHeight();
                    Vector2 center = new Vector2(baseX, rotationY);

                    boat.setOrigin(center.cpy().sub(boat.getPosition()));
                    displayEntity.setOrigin(center.cpy().sub(displayEntity.getPosition()));

                    // Tween 4 runs to 2 on both pieces and repeats without end while the row
                    // leaves.
                    Timeline.createParallel().push(
                            Tween.to(boat, 4, DURATION_ROTATION).target(2f)).push(
                            Tween.to(displayEntity, 4, DURATION_ROTATION)
                                    .target(2f)).repeat(-1, 0f).start(getTweenManager());

                    // The row's x values move left by one world width over DURATION_EXIT;
                    // worldWidth is read once, before the loop.
                    Timeline.createParallel().push(
                            Tween.to(boat, 1, DURATION_EXIT).target(
                                    boat.getX() - worldWidth
                            )
                    ).push(
                            Tween.to(displayEntity, 1, DURATION_EXIT).target(
                                    displayEntity.getX() - worldWidth
                            )
                    ).start(getTweenManager());

                    displayEntities[currentRow][i].addAction(new MoveAction(1, 1).setDuration(DURATION_EXIT));

                    boatEntities[currentRow][i].addAction(new MoveAction(1, 1).setDuration(DURATION_EXIT));
                }

                schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        // currentRow is raised only after the exit time, so the tweens above still
                        // work on the leaving row.
                        if (++currentRow >= NUM_ROUNDS) {
                            onFinish();
                        } else {
                            enterRound();
                        }
                    }
                }, DURATION_EXIT);

            }
        });

    }

    @Override
    public void enterRound() {
        selectCount = 0;

        float worldWidth = getWidth();

        // All six pieces are first set to visibility 1. Below, only the current row's boats and
        // displays change to 0, and its selectable pieces follow after DURATION_APPEAR.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                selectEntities[i][j].setVisibility(1);

                displayEntities[i][j].setVisibility(1);

                boatEntities[i][j].setVisibility(1);
            }
        }

        // 播放动画
        playAnimation(levelName + "_enter_" + (char)(currentRow + 97));

        Timeline tl = Timeline.createParallel();
        for (int j = 0; j < NUM_PUZZLES; j++) {
            if (boatEntities[currentRow][j] != null) {
                boatEntities[currentRow][j].setVisibility(0);
            }

            displayEntities[currentRow][j].setVisibility(0);

            Entity displayEntity = displayEntities[currentRow][j];
            Entity boat = boatEntities[currentRow][j];

            float baseX = boat.getX() + boat.getWidth() / 2f;
            float rotationY = boat.getY() + boat.getHeight();
            Vector2 center = new Vector2(baseX, rotationY);

            boat.setOrigin(center.cpy().sub(boat.getPosition()));
            displayEntity.setOrigin(center.cpy().sub(displayEntity.getPosition()));

            // Here tween 4 repeats five times rather than endlessly as on exit.
            Timeline.createParallel().push(
                    Tween.to(boat, 4, DURATION_ROTATION).target(2f)).push(
                    Tween.to(displayEntity, 4, DURATION_ROTATION)
                            .target(2f)).repeat(5, 0f).start(getTweenManager());

            // Tween.from starts each x at its value plus one world width and brings it back to
            // where the piece stands, all in one parallel timeline that starts after the loop.
            tl.push(
                    Tween.from(boat, 1, DURATION_APPEAR).target(
                            boat.getX() + worldWidth
                    )
            ).push(
                    Tween.from(displayEntity, 1, DURATION_APPEAR)
                            .target(displayEntity.getX() + worldWidth)
            );
        }

        tl.start(getTweenManager());

        // Touch is enabled only once the boats have arrived, 4.8 s after the row starts entering.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                // 显示可选择的位置
                for (int i = 0; i < NUM_PUZZLES; i++) {
                    selectEntities[currentRow][i].setVisibility(0);
                }

                enableTouch();
            }
        }, DURATION_APPEAR);
    }

    /** Plays an animation of the level's scene skeleton (the entity named like the level). */
    private void playAnimation(String name) {
        playAnimationThen(name, null);
    }

    /** Plays an animation of the level's scene skeleton, then tells the listener. */
    private void playAnimationThen(String name, AnimationListener listener) {
        // The scene must be an entity whose name equals the level name; each play sets the scene's
        // listener to the one given, which is null when called from playAnimation.
        SpineAnimationEntity scene = (SpineAnimationEntity) findEntity(levelName);
        scene.setAnimation(name, false);
        scene.setAnimationListener(listener);
        scene.play();
    }
}
