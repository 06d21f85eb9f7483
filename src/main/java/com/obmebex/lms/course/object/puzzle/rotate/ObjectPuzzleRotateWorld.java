/*
 * Sets up a rotation puzzle: on entry it reads the target word from the game's first argument and
 * builds a dialogue showing that word's text. It also wraps fifteen scene pieces in tappable
 * entities, each turned to a random 90, 180 or 270 degrees. Each piece adds itself to solvedCount
 * when it reaches 360. Once all are solved, onFinish plays the star, the word's sound and its
 * translation, animates the dialogue from alpha 0 and finally reports progress.
 */
package com.obmebex.lms.course.object.puzzle.rotate;

import core.base.app.language.LanguageUtils;
import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundDelay;
import core.base.app.sound.SoundSequence;
import core.base.app.util.Randoms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.puzzle.rotate.entity.ObjectPuzzleRotateEntity;

import java.util.Locale;

public class ObjectPuzzleRotateWorld extends BaseEnglishWorld {

    /** 一共多少个积木 */
    public static final int NUM_ITEMS = 15;
    /** 渐变时间(单位秒) */
    public static final float DURATION_FADE = 0.5f;

    public static final int Z_ORDER_DIALOG = 1;
    public static final int Z_ORDER_STAR = 2;

    /**
     * Zero is left out, so every piece needs between one and three taps to reach 360.
     */
    public static final Float[] INITIAL_ROTATIONS = new Float[] { 90f, 180f, 270f };

    public SpriteEntity picture;
    /** 对话框 */
    public EntitySet dialogueSet;
    /** 星星动画 */
    public SpineAnimationEntity starAnimation;

    /** 积木数组, 长度为{@link ObjectPuzzleRotateWorld#NUM_ITEMS} **/
    public ObjectPuzzleRotateEntity[] pieces;

    public String word;
    public int solvedCount;

    public ObjectPuzzleRotateWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Reset on every entry, since pieces increment it and the finish check compares it with
        // NUM_ITEMS.
        solvedCount = 0;

        word = game.getArguments()[0];

        picture = (SpriteEntity) findEntity("picture");

        Entity background = ((SpriteEntity) findEntity("dialogue"));
        // 对话框上文字
        TextEntity dialogueText = new TextEntity(LanguageUtils.getText(word),
                48, Color.BLACK,
                ObjectPuzzleRotateGame.getInstance().getAsset().font);
        // Wraps the text at 60% of the dialogue background's width, e.g. 300 px for a 500 px
        // background, then centers it on the background.
        dialogueText.setMaxWidth(background.getWidth() * .6f);
        dialogueText.setCenter(background.getCenter());
        addEntity(dialogueText);

        // 对话框
        dialogueSet = new EntitySet(background, dialogueText);
        dialogueSet.setVisibility(1);

        // 积木
        pieces = new ObjectPuzzleRotateEntity[NUM_ITEMS];
        for (int i = 0; i < pieces.length; i++) {
            // Scene sprites are looked up by name and index, so the scene must provide pieces 0
            // through 14; each wrapper replaces its sprite in the world.
            pieces[i] = new ObjectPuzzleRotateEntity((SpriteEntity) findEntity("piece", i));
            removeEntity(findEntity("piece", i));
            addEntity(pieces[i]);
            // 随机旋转角度
            pieces[i].setRotation(Randoms.pick(INITIAL_ROTATIONS).floatValue());
        }

        // 星星
        starAnimation = (SpineAnimationEntity) findEntity("star");
        starAnimation.setSkin("cookie_star");
        starAnimation.setAnimation("spiral_1", false);
        starAnimation.setScale(1.5f);
        starAnimation.setZOrder(Z_ORDER_STAR);
        starAnimation.setVisibility(1);

    }

    @Override
    public void onIdle() {
        // The idle hint points at where the first piece sits.
        showClickHint(pieces[0].getPosition());
    }

    @Override
    public void onStart() {
        playSounds(new String[] { "i_a" });
        enableTouch();
    }

    @Override
    public void onFinish() {
        // Touch is off for the whole ending, so no piece can be tapped during the sounds.
        disableTouch();
        starAnimation.setVisibility(0);
        starAnimation.setPosition(picture.getPosition());
        starAnimation.play();
        playSound("ding_1", new SoundListener() {

            @Override
            public void onComplete(Sound baseTweenEntity) {
                SoundSequence sequence;
                // Locale.equals compares language, country and variant, so only a bare English
                // locale plays the word alone; any other gets the word, a 0.5 s pause and its
                // translation.
                if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
                    sequence = new SoundSequence(asset.getSound(word));
                } else {
                    sequence = new SoundSequence(asset.getSound(word),
                            new SoundDelay(.5f),
                            asset.getTranslationSound(word, LanguageUtils.getLocale()));
                }
                sequence.setListener(new SoundListener() {

                    @Override
                    public void onComplete(Sound baseTweenEntity) {
                        // Progress is reported through the game only after the whole sound
                        // sequence ends, delayed by 1 via schedule.
                        schedule(new Timer.Task() {

                            @Override
                            public void run() {
                                game.updateProgress();
                            }
                        }, 1);
                    }
                });
                sequence.play();
                dialogueSet.setAlpha(0);
                aurelienribon.tweenengine.Tween.to(dialogueSet, 8, DURATION_FADE)
                        .target(1)
                        .start(getTweenManager());
                dialogueSet.setVisibility(0);
            }

        });
    }
}
