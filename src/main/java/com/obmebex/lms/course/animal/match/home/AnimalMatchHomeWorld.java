/*
 * Builds and runs the matching board: four mothers, four houses and a 4×3 grid of babies found in
 * the scene by name and index. onEnter resets the match count and wraps each baby sprite in a
 * draggable entity tied to its house and mother, then enables touch. onStart plays an intro sound,
 * schedules a repeating task that animates a random baby and starts the idle timer. onIdle shows a
 * drag hint from the first baby toward the first mother. Entities raise matchCount and call
 * onFinish, which stops idle and updates progress after half a second.
 */
package com.obmebex.lms.course.animal.match.home;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import lib.game.core.action.effect.ShakeAction;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.animal.match.home.entity.AnimalMatchHomeEntity;

import java.util.Random;

/**
 * 游戏世界
 */
public class AnimalMatchHomeWorld extends BaseEnglishWorld {

    public final static float LENGTH_HOP = 20f;

    /**
     * The grid is 4 types by 3 babies, 12 in all, which is the match count the entities finish at.
     */
    public final static int NUM_TYPES = 4;
    public final static int NUM_ITEMS_PER_TYPE = 3;

    public final static float DURATION_ACTION_DELAY = 1.5f;
    public final static float DURATION_ACTION = 0.3f;

    /**
     * Layer values assigned to babies, houses and mothers in onEnter.
     */
    public final static int Z_ORDER_BABY = 0;
    public final static int Z_ORDER_HOUSE = 1;
    public final static int Z_ORDER_MOM = 2;

    public Random random = new Random();

    public SpineAnimationEntity[] mommies;
    public AnimalMatchHomeEntity[][] babies;

    /**
     * Reset on enter and raised by each baby when its correct-match sound completes.
     */
    public int matchCount;

    public Timer.Task hopTimer;

    public AnimalMatchHomeWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        matchCount = 0;
        // The arrays are rebuilt on every enter, so earlier references are dropped.
        mommies = new SpineAnimationEntity[NUM_TYPES];
        babies = new AnimalMatchHomeEntity[NUM_TYPES][NUM_ITEMS_PER_TYPE];

        for (int i = 0; i < NUM_TYPES; i++) {
            // Mommies
            mommies[i] = (SpineAnimationEntity) findEntity("mommy", i);
            mommies[i].setZOrder(Z_ORDER_MOM);

            // Houses
            findEntity("house", i).setZOrder(Z_ORDER_HOUSE);

            // Babies
            String houseName = "house_" + (char)(97 + i);
            for (int j = 0; j < NUM_ITEMS_PER_TYPE; j++) {
                // The entity removes the raw sprite from the world and adds itself; argument i
                // serves as both name and sound name, so the game needs at least four arguments.
                babies[i][j] = new AnimalMatchHomeEntity((SpriteEntity) findEntity("baby", i, j),
                                                         (SpriteEntity) findEntity(houseName),
                                                         mommies[i],
                                                         game.getArguments()[i],
                                                         game.getArguments()[i]);
                // The origin is the horizontal centre at full height.
                babies[i][j].setOrigin(babies[i][j].getWidth() / 2, babies[i][j].getHeight());
                babies[i][j].setZOrder(Z_ORDER_BABY);
            }
        }

        enableTouch();
    }

    @Override
    public void onIdle() {
        // The hint ends 100 units below the first mother; cpy keeps her position vector unchanged.
        playDragHint(babies[0][0].getPosition(), mommies[0].getPosition().cpy().add(0f, -100f));
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});

        // start random hops
        hopTimer = new Timer.Task () {
            @Override
            public void run() {
                // Each run picks a type and index at random, so the same baby can be picked
                // repeatedly.
                AnimalMatchHomeEntity baby = babies[random.nextInt(NUM_TYPES)][random.nextInt(NUM_ITEMS_PER_TYPE)];
                // 60% 几率跳跃 40% 抖动
                if (Math.random() < 0.6f) {
                    Tween.to(baby, 2, .15f)
                          .target(baby.getY() - 20f)
                          .repeatYoyo(1, 0f)
                          .start(getTweenManager());
                } else {
                    baby.addAction(new ShakeAction(-1, 5f).setDuration(0.90000004f).setEase(Back.INOUT));
                }
            }
        };
        // First run at delay 0, then every 1.5 seconds, with a repeat count of -1.
        schedule(hopTimer, 0, DURATION_ACTION_DELAY, -1);
        startIdleTimer();
    }

    @Override
    public void onFinish() {
        stopIdle();
        // Progress is updated half a second after finishing.
        schedule(new Timer.Task () {
            @Override
            public void run() {
                game.updateProgress();
            }
        }, .5f);
    }
}
