/*
 * Builds the ambulance scene and runs four rounds, one per animal. On entry it shuffles the animal
 * order. It wraps each animal sprite in a drag entity holding well, hurt and bandaged animations.
 * It groups the ambulance with its wheels so they move as one. Each startRound marks only the
 * animal at animalOrder[turn] as hurt, opens the door, plays the voice prompt, then drives the
 * ambulance in and enables touch. The animal entity advances turn after a delivery and calls
 * startRound again or onFinish, which updates progress.
 */
package com.obmebex.lms.course.ambulance.find.zoo;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.entity.action.MoveAction;
import core.base.app.language.LanguageUtils;
import core.base.app.sound.SoundClip;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import lib.game.core.util.Lists;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.ambulance.find.zoo.entity.AmbulanceFindZooEntity;
import com.obmebex.lms.course.letter.find.submarine.entity.LetterFindSubmarineEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AmbulanceFindZooWorld extends BaseEnglishWorld {
    /**
     * Index i of these arrays describes the same animal, and NUM_ANIMALS must equal their length
     * because the setup loop indexes ANIMAL_NAMES by animal slot.
     */
    static final String[] ANIMAL_NAMES = {"cat", "elephant", "monkey", "dog"};
    static final Integer[] ANIMAL_INDEXES = {0, 1, 2, 3};

    public static final int NUM_ANIMALS = 4;

    public static final int ZORDER_LETTER_NORMAL = 10;
    public static final int ZORDER_LETTER_TOP = 100;
    public static final int ZORDER_FAN_NORMAL = 1;
    public static final int ZORDER_FAN_TOP = 101;
    public static final int ZORDER_FLAG_NORMAL = 2;
    public static final int ZORDER_FLAG_TOP = 102;
    public static final int ZORDER_SHIP_NORMAL = 0;
    public static final int ZORDER_SHIP_TOP = 100;
    public static final int ZORDER_ANIMAL = 100;

    public static final float DURATION_APPEAR = 0.57f;

    public static final float DURATION_BLINK_DELAY = 3f;

    public static final float DURATION_DOOR_SLIDE = 0.8f;
    public static final float DISTANCE_DOOR_SLIDE = 237f;
    public static final float DURATION_ENTER = 2.5f;

    public SpriteEntity door;
    public FrameAnimationEntity ambulanceClose;
    public FrameAnimationEntity ambulanceOpen;
    public FrameAnimationEntity wheels;
    public EntitySet ambulanceSet;
    public SpriteEntity bgEntity;
    public SpriteEntity shineEntity;
    public SpineAnimationEntity star;
    public AmbulanceFindZooEntity[] animals;
    public LetterFindSubmarineEntity[] letters;

    public int turn;
    public List<Integer> animalOrder;

    public AmbulanceFindZooWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        turn = 0;
        // Arrays.asList returns a fixed-size view over the static array, so the shuffle reorders
        // ANIMAL_INDEXES itself and each entry starts from the previous order.
        animalOrder = Arrays.asList(ANIMAL_INDEXES);
        Lists.shuffle(animalOrder);

        createEntities();

        door = (SpriteEntity) findEntity("door");
        // The background is shifted by the world's vertical offset, as the animals below are by
        // the horizontal one.
        findEntity("bg_b").setY(findEntity("bg_b").getY() - getOffsetY());
        ambulanceOpen = (FrameAnimationEntity) findEntity("ambulance_open");
        // The ambulance plays the ambulance_close frames in a 0.1s loop, which an animal touch
        // starts and a drop pauses or stops.
        ambulanceOpen.setFrameAnimation(new FrameAnimation(asset.getFrames("ambulance_close")));
        ambulanceOpen.setFrameDuration(0.1f);
        ambulanceOpen.setLooping(true);
        // Grouping body and wheels lets one MoveAction or translation move the whole ambulance.
        ambulanceSet = new EntitySet(ambulanceOpen,
                findEntity("wheel_left"), findEntity("wheel_right"));
        ambulanceSet.setVisibility(1);
        animals = new AmbulanceFindZooEntity[NUM_ANIMALS];

        for (int i = 0; i < animals.length; i++) {
            FrameAnimation bandaged = new FrameAnimation(asset.getFrames(ANIMAL_NAMES[i] + "_bandaged"));
            bandaged.setPlayMode(Animation.PlayMode.LOOP);
            bandaged.setFrameDuration(0.15f);
            // A random start delay of up to 3s keeps the animals from blinking in step, and each
            // loop then waits 3s.
            bandaged.setStartDelay((float) (Math.random() * DURATION_BLINK_DELAY));
            bandaged.setLoopDelay(DURATION_BLINK_DELAY);

            FrameAnimation wellSprite = new FrameAnimation(asset.getFrames(ANIMAL_NAMES[i] + "_well"));
            wellSprite.setPlayMode(Animation.PlayMode.LOOP);
            wellSprite.setFrameDuration(0.15f);
            wellSprite.setStartDelay((float) (Math.random() * DURATION_BLINK_DELAY));
            wellSprite.setLoopDelay(DURATION_BLINK_DELAY);

            FrameAnimation hurtSprite = new FrameAnimation(asset.getFrames(ANIMAL_NAMES[i] + "_hurt"));
            hurtSprite.setPlayMode(Animation.PlayMode.LOOP);
            hurtSprite.setFrameDuration(0.15f);
            // The hurt animation loops with no delay so the injured animal keeps moving.
            hurtSprite.setStartDelay(0f);
            hurtSprite.setLoopDelay(0f);

            // The entity constructor swaps the named sprite out of the world for the drag wrapper.
            animals[i] = new AmbulanceFindZooEntity(
                    (FrameAnimationEntity) findEntity(ANIMAL_NAMES[i] + "_well"),
                    wellSprite, hurtSprite, bandaged);
            animals[i].setX(animals[i].getX() - getOffsetX());
            animals[i].setVisibility(1);
        }


        // star
        star = (SpineAnimationEntity) findEntity("star");
        star.setSkin("silver_star");
        star.setAnimation("shine", false);
        star.setScale(0.5f);
    }

    @Override
    public void onIdle() {
        // The idle hint drags from the current hurt animal to the ambulance.
        playDragHint(animals[animalOrder.get(turn)].getPosition(), ambulanceOpen.getPosition());
    }

    public void startRound() {
        ambulanceSet.setVisibility(1);
        door.setY(0);
        for (int i = 0; i < animals.length; i++) {
            animals[i].setVisibility(0);
            animals[i].resetState();
            animals[i].setStatus(0);
            // Only the animal whose index sits at the current turn is hurt, and dropping any other
            // animal is treated as a wrong answer.
            if (i == animalOrder.get(turn)) {
                animals[i].setHurt(true);
            } else {
                animals[i].setHurt(false);
            }
        }

        playSound("open_2");
        // Touch stays off through the door slide and the voice prompt, and the ambulance's arrival
        // callback turns it back on.
        disableTouch();
        // The target is computed after the door is reset to 0, so it is always -237 (0 minus
        // DISTANCE_DOOR_SLIDE), reached over 0.8s.
        Tween.to(door, 2, DURATION_DOOR_SLIDE).target(
                door.getY() - DISTANCE_DOOR_SLIDE).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The ambulance only starts entering after the localized voice prompt finishes.
                SoundClip soundVa = asset.getLocalizedSound("v_a");
                soundVa.setListener(new SoundListener() {
                    @Override
                    public void onComplete(Sound event) {
                        // The cry_1 sound started here is stopped by the animal entity once the
                        // hurt animal is delivered.
                        playSound("cry_1", null, true);
                        playSound("ambulance", null, false, 0.6f);
                        ambulanceSet.setVisibility(0);
                        // The set is offset by 313 before MoveAction(0, 3) runs over 2.5s, giving
                        // the drive-in.
                        ambulanceSet.setTranslationX(313f);
                        ambulanceSet.runAction(new MoveAction(0, 3).setDuration(DURATION_ENTER)).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                enableTouch();
                            }
                        });
                    }
                });
                playVoice(soundVa);

            }
        });
    }

    @Override
    public void onStart() {
        // English plays one intro clip, and every other locale plays a three-part intro that
        // includes the ambulance sound.
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[]{"i_a"});
        } else {
            playSounds(new String[]{"i_a_1", "ambulance", "i_a_2"});
        }
        // The first round starts right after the intro sounds are requested.
        startRound();
    }

    @Override
    public void onFinish() {
        // Called by the animal entity once turn reaches 4.
        game.updateProgress();
    }

    @Override
    public void onInit() {
        super.onInit();
        // Touch starts disabled, and startRound's ambulance callback first enables it.
        disableTouch();
    }
}
