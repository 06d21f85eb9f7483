/*
 * Runs a round loop in which the hippo spins holding two pictures and a tap picks the one matching
 * the spoken word. onEnter splits the game arguments into target words and shuffled picture pairs,
 * and onStart opens round 0. AntonymFindHippoEntity judges each tap and calls showCorrectAnswer or
 * showWrongAnswer. After a correct answer the nod plays; when it ends, scheduleNextRound advances
 * currentIndex once the explanation audio ends and either starts the next round or finishes.
 * currentIndex, words and wordPairs are shared with the entity, which reads them on every touch.
 */
package com.obmebex.lms.course.antonym.find.hippo;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.util.Randoms;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.antonym.find.hippo.entity.AntonymFindHippoEntity;

/**
 * 世界逻辑控制
 *
 */
public class AntonymFindHippoWorld extends BaseEnglishWorld {

    public static final int Z_ORDER_HIPPO = 1;
    public static final int Z_ORDER_PICTURE = 2;
    public static final int Z_ORDER_CHECK = 3;

    public String[] words;
    public String[][] wordPairs; // 含有图片的选项

    /**
     * Indexes both words and wordPairs for the round being played; only scheduleNextRound raises
     * it.
     */
    public int currentIndex;

    public SpineAnimationEntity hippoEntity;
    public SpineAnimationEntity starEntity;

    public int pairCount;
    public SpriteEntity checkLeft;
    public SpriteEntity checkRight;

    /**
     * Pair slot 0 is marked by checkLeft and slot 1 by checkRight, the same mapping
     * showCorrectAnswer uses. The result places the idle hint and the star on the correct answer's
     * check.
     */
    private Vector2 getCheckPosition() {
        if (wordPairs[currentIndex][0].equals(words[currentIndex])) {
            return checkLeft.getCenter();
        } else {
            return checkRight.getCenter();
        }
    }

    public AntonymFindHippoWorld(JadeAsset asset) {
        super(asset);
    }

    /**
     * Both answer handlers call this after stop() and before their feedback animation, so the
     * animation starts from the idle pose with the round's pictures.
     */
    private void resetPictures() {
        hippoEntity.setFlipX(false);
        hippoEntity.setAnimation("idle", false);
        // 左图显示下标1的选项，右图显示下标0的选项
        hippoEntity.setAttachment("left_pic", "left_pic", asset.getTextureRegion(asset.getDirectory() + "/" + wordPairs[currentIndex][1] + ".png"));
        // Texture path is the directory plus the word: slot word big loads <directory>/big.png.
        hippoEntity.setAttachment("right_pic", "right_pic", asset.getTextureRegion(asset.getDirectory() + "/" + wordPairs[currentIndex][0] + ".png"));
    }

    @Override
    public void onEnter() {
        super.onEnter();

        currentIndex = 0;

        // Arguments come in pairs with the target word first: {big, small, hot, cold} gives
        // pairCount 2 and words {big, hot}, and an odd trailing argument is dropped by the integer
        // division.
        pairCount = game.getArguments().length / 2;

        // 拆分成单词列表
        words = new String[pairCount];
        for (int i = 0; i < words.length; i++) {
            words[i] = game.getArguments()[2 * i];
        }

        // 处理按钮和图片
        wordPairs = new String[pairCount][2];
        for (int i = 0; i < wordPairs.length; i++) {
            wordPairs[i][0] = game.getArguments()[2 * i + 0];
            wordPairs[i][1] = game.getArguments()[2 * i + 1];
            // The shuffle decides which slot, and so which picture side, holds the round's target
            // word.
            wordPairs[i] = Randoms.shuffle(wordPairs[i]);
        }

        // The wrapper's constructor puts it into the world in place of the scene's spine entity.
        hippoEntity = new AntonymFindHippoEntity(((SpineAnimationEntity) findEntity("spine_hippo")));
        hippoEntity.setFlipX(false);
        hippoEntity.setAnimation("idle", false);
        hippoEntity.play();
        hippoEntity.setZOrder(Z_ORDER_HIPPO);

        starEntity = (SpineAnimationEntity) findEntity("star");
        starEntity.setSkin("silver_star");
        starEntity.setScale(0.7f);

        checkLeft = (SpriteEntity) findEntity("check_left");
        checkLeft.setZOrder(Z_ORDER_CHECK);
        checkLeft.setRotation(-15);
        checkLeft.setVisibility(1);

        checkRight = (SpriteEntity) findEntity("check_right");
        checkRight.setZOrder(Z_ORDER_CHECK);
        checkRight.setRotation(15);
        checkRight.setVisibility(1);

        // Re-sorted after the z-orders above are set, so the checks (3) draw over the hippo (1).
        sortByZOrder();
    }

    @Override
    public void onIdle() {
        showClickHint(getCheckPosition());
    }

    /**
     * Unlike showCorrectAnswer, this does not call disableTouch.
     */
    public void showWrongAnswer() {
        recordAnswer(false);

        playSound("fail");

        // Stopped first so that resetPictures and the shake start from the idle state.
        hippoEntity.stop();
        resetPictures();
        hippoEntity.setAnimation("shake", false);
        hippoEntity.play();

    }

    /**
     * Called when the nod animation ends; the round advances only after the v_a audio completes.
     */
    public void scheduleNextRound() {
        // 语音讲解
        playSound("v_a", new SoundListener(){

            @Override
            public void onComplete(Sound event) {
                // With pairCount 2, finishing round 0 sets the index to 1 and starts round 1;
                // finishing round 1 sets it to 2 and calls onFinish.
                currentIndex++;
                if (currentIndex >= pairCount) {
                    onFinish();
                } else {
                    startRound();
                }
            }

        });
    }

    /**
     * Plays the prompt and then the round's word, resets both checks' visibility, loads the
     * pictures and spins the hippo.
     */
    public void startRound() {
        playSound("wind_1");

        playSounds(new String[] { "i_a_1", words[currentIndex] });

        checkLeft.setVisibility(1);
        checkRight.setVisibility(1);

        // 动画
        hippoEntity.setAttachment("left_pic", "left_pic", asset.getTextureRegion(asset.getDirectory() + "/" + wordPairs[currentIndex][1] + ".png"));
        hippoEntity.setAttachment("right_pic", "right_pic", asset.getTextureRegion(asset.getDirectory() + "/" + wordPairs[currentIndex][0] + ".png"));
        hippoEntity.setAnimation("spin", false);
        hippoEntity.play();
        hippoEntity.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                // Clears itself so that this handler runs only once per round.
                hippoEntity.setAnimationListener(((AnimationListener) null));
                hippoEntity.setAnimation("idle", true);
                hippoEntity.play();
                // Touch is off from a correct answer until here, so taps during the spin are not
                // judged.
                enableTouch();
            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();

        startRound();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // game.updateProgress runs from a task scheduled with a 0.5f delay, after the base finish
        // handling.
        schedule(new Timer.Task() {

            @Override
            public void run() {
                game.updateProgress();
            }

        }, 0.5f);
    }

    /**
     * selectPicIndex is the pair slot the entity found chosen, 0 or 1.
     */
    public void showCorrectAnswer(int selectPicIndex) {
        playSound("match");

        // Touch is turned off first, so no further taps record answers during the feedback.
        disableTouch();

        disableHint();
        recordAnswer(true);

        // Slot 0 maps to checkLeft, as in getCheckPosition, so the tween and the star target the
        // same check.
        SpriteEntity checkTarget = selectPicIndex == 0 ? checkLeft : checkRight;
        Timeline.createSequence()
                .push(Tween.set(checkTarget, 6).target(0))
                .start(getTweenManager());

        starEntity.setAnimation("shine", false);
        starEntity.setCenter(getCheckPosition());
        starEntity.play();

        hippoEntity.stop();
        resetPictures();
        hippoEntity.setAnimation("nod", false);
        hippoEntity.play();
        hippoEntity.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                // This listener stays set until startRound replaces it.
                scheduleNextRound();
            }

        });
    }
}
