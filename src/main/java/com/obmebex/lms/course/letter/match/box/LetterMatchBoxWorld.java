/*
 * Sets up the box matching round. onEnter reads two letters from the game arguments and builds
 * eight items: four left ones that target the left box with the first letter's sounds, and four
 * right ones that target the right box with the second letter's sounds. onStart plays the
 * instruction, starts every item bobbing and enables touch. onFinish reports progress after one
 * second.
 */
package com.obmebex.lms.course.letter.match.box;

import aurelienribon.tweenengine.Tween;

import core.base.app.sound.SoundClip;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.letter.match.box.entity.LetterMatchBoxEntity;

import java.util.Random;

public class LetterMatchBoxWorld extends BaseEnglishWorld {

    public static final int NUM_ITEMS = 8;
    public static final float TOUCH_PADDING = 25;
    public static final float DURATION_WOBBLE = 1;

    public static final int ZORDER_ITEM_DISPLAY = 1;
    public static final int ZORDER_ITEM_SELECT = 10;

    public static final float CORRECTNESS_INTIAL = .5f;
    public static final float DURATION_RECORDING_FAIL_SECONDS = 2;

    public SpriteEntity leftBox;
    public SpriteEntity rightBox;
    public SpineAnimationEntity starAnimation;

    public LetterMatchBoxEntity[] itemEntities;

    public String targetLetter;
    public int itemCount;

    public LetterMatchBoxWorld(JadeAsset game) {
        super(game);
        // The array is allocated once here and refilled on every onEnter.
        itemEntities = new LetterMatchBoxEntity[NUM_ITEMS];
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Touch is switched on here and off again at the end of onEnter, so it stays off until
        // onStart.
        enableTouch();
        itemCount = 0;
        targetLetter = game.getArguments()[0];

        leftBox = (SpriteEntity) findEntity("box_left");
        leftBox.setTouchPadding(TOUCH_PADDING);
        for (int i = 0; i < NUM_ITEMS / 2; i++) {
            SoundClip phoenics = asset.getPhonicsRepeatSound(game.getArguments()[0]);
            phoenics.setLooping(true);
            SoundClip phoenicsSound = asset.getPhonicsSound(game.getArguments()[0]);
            // Adding 97 turns indices 0 to 3 into the characters a to d, so the scene needs
            // entities left_a to left_d. Each item gets its own looping repeat clip plus a
            // one-shot phonics sound.
            itemEntities[i] = new LetterMatchBoxEntity((SpineAnimationEntity) findEntity("left_" + (char) (i + 97)), leftBox, phoenics, phoenicsSound);
        }
        rightBox = (SpriteEntity) findEntity("box_right");
        rightBox.setTouchPadding(TOUCH_PADDING);

        for (int i = 0; i < NUM_ITEMS / 2; i++) {
            SoundClip phoenics = asset.getPhonicsRepeatSound(game.getArguments()[1]);
            phoenics.setLooping(true);
            SoundClip phoenicsSound = asset.getPhonicsSound(game.getArguments()[1]);
            // Right items fill slots 4 to 7 from right_a to right_d, using the second argument's
            // sounds and the right box.
            itemEntities[i + 4] = new LetterMatchBoxEntity((SpineAnimationEntity) findEntity("right_" + (char) (i + 97)), rightBox, phoenics, phoenicsSound);
        }

        starAnimation = (SpineAnimationEntity) findEntity("star");
        starAnimation.setSkin("silver_star");
        // The star starts at progress CORRECTNESS_INTIAL, which is half way.
        starAnimation.setProgress(CORRECTNESS_INTIAL);
        starAnimation.setVisibility(1);

        disableTouch();
    }

    @Override
    public void onIdle() {
        // The hint drags from the first left item to its target box.
        playDragHint(itemEntities[0].getPosition(), itemEntities[0].getTarget().getPosition());
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});
        Random random = new Random();
        for (int i = 0; i < itemEntities.length; i++) {
            // Each item yoyos forever between its current value and 10, one second per leg, and a
            // random delay of 0 to 1 second keeps the items out of step.
            Tween.to(itemEntities[i], 4, 1)
                    .target(10).repeatYoyo(-1, 0).delay(random.nextFloat() * 1F)
                    .start(getTweenManager());
        }
        enableTouch();
    }

    @Override
    public void onFinish() {

        // Progress is reported one second after finishing.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.updateProgress();
            }
        }, 1.0f);
    }
}
