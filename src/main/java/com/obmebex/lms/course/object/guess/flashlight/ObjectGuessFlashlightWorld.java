/*
 * Runs a guessing game in which each round shows three choice boards and a hidden picture for the
 * current answer, and a correct click moves on to the next answer. onStart calls setupRound, which
 * builds the choices from the item list, spins them in and enables touch; a click then calls
 * onRightChoice or onWrongChoice. A right choice advances answerIndex and, after delays, either
 * finishes or plays a prompt whose completion calls clearChoices. clearChoices spins the choices
 * out, removes the round's entities and calls setupRound again. answerIndex, currentAnswer and the
 * choices array are the state shared across these steps.
 */
package com.obmebex.lms.course.object.guess.flashlight;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import app.base.gdx.touch.click.ClickListener;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.guess.flashlight.entity.ObjectGuessFlashlightEntity;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessFlashlightWorld extends BaseEnglishWorld {

    public static final String TAG = "ObjectGuessFlashlightWorld";

    // 选项的数量
    public static final int NUM_CHOICES = 3;

    // 木牌
    public static final int Z_ORDER_BOARD = 1;
    // 选项
    public static final int Z_ORDER_SELECT = 2;
    // 打勾
    public static final int Z_ORDER_CHECK = 3;

    /**
     * The blackboard sits one level above the flashlight beam, and both sit above the board,
     * choice and check layers.
     */
    public static final int Z_ORDER_BLACKBOARD = 11;
    // 手电光束
    public static final int Z_ORDER_LIGHT = 10;

    /**
     * Seconds for each swing of the wrong-answer shake; the middle swing takes twice as long.
     */
    public static final float DURATION_ROTATION = 0.15f;
    /**
     * Seconds each choice takes to spin in or out.
     */
    public static final float DURATION_SHOW = 1.5f;

    /**
     * Indexed 0 to NUM_CHOICES - 1 in board position order; slots are set to null as the spin-out
     * removes them.
     */
    public SpriteEntity[] choices;

    public SpriteEntity flashlightA;
    public SpriteEntity flashlightB;
    public ObjectGuessFlashlightEntity flashlightEntity;
    public SpriteEntity pictureEntity;
    public SpriteEntity blackboard;

    public String[] answers;
    public String currentAnswer;

    /**
     * Index into answers of the round in play; it is already advanced while the right-answer delay
     * runs.
     */
    public int answerIndex;

    public SpriteEntity checkMark;

    public SpriteEntity lightSprite;

    /** Factor from design y to world y of the boards and choices. */
    public float scaleRatio = 1;


    public ObjectGuessFlashlightWorld(JadeAsset jadeAsset) {
        super(jadeAsset);

        choices = new SpriteEntity[NUM_CHOICES];
    }

    @Override
    public void onEnter() {
        super.onEnter();
        answerIndex = 0;
        // Touch stays off until the first round's choices have spun in.
        disableTouch();
        answers = game.getArguments();
        flashlightA = (SpriteEntity) findEntity("flashlight_a");
        flashlightB = (SpriteEntity) findEntity("flashlight_b");
        // 隐藏
        flashlightB.setVisibility(1);

        // 打勾
        checkMark = (SpriteEntity) findEntity("check");
        checkMark.setZOrder(Z_ORDER_CHECK);
        checkMark.setVisibility(1);

        blackboard = (SpriteEntity) findEntity("blackboard");
        lightSprite = (SpriteEntity) findEntity("light");
        lightSprite.setCenter(600, 400);
        lightSprite.setAlpha(0.5f);

        blackboard.setZOrder(Z_ORDER_BLACKBOARD);
        blackboard.setScale(1);
        lightSprite.setZOrder(Z_ORDER_LIGHT);
        lightSprite.setScale(1);

        // 隐藏
        lightSprite.setVisibility(1);

        for (int i = 0; i < NUM_CHOICES; i++) {
            // Each board's y is shifted by the world offset and scaled, e.g. y 500, offset 40 and
            // ratio 1 give 460. setupRound applies the same formula to the choices so they line up
            // with the boards.
            findEntity("board", i).setY((findEntity("board", i).getY() - getOffsetY()) * scaleRatio);
        }
    }

    /**
     * 清空选项
     */
    public void clearChoices() {
        // Hides the check mark left on the previous right choice.
        checkMark.setVisibility(1);

        playSound("disappear_1");
        // Choices 0 and 1 spin out and are removed by their own callbacks; only the last choice's
        // callback also removes the picture and flashlight and starts the next round, as all three
        // timelines share DURATION_SHOW.
        for (int i = 0; i < NUM_CHOICES - 1; i++) {
            final int index = i;
            Timeline.createParallel().push(Tween.to(choices[i], 4, DURATION_SHOW).target(720)).push(Tween.to(choices[i], 7, DURATION_SHOW).target(0)).start(
                    getTweenManager()).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    removeEntity(choices[index]);
                    choices[index] = null;

                }
            });
        }

        // This timeline's end triggers teardown and setupRound, so answerIndex must already point
        // to the next answer.
        Timeline.createParallel().push(Tween.to(choices[NUM_CHOICES - 1], 4, DURATION_SHOW).target(720)).push(Tween.to(choices[NUM_CHOICES - 1], 7, DURATION_SHOW).target(0)).start(getTweenManager()).setCallback(new
                TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        removeEntity(choices[NUM_CHOICES - 1]);
                        choices[NUM_CHOICES - 1] = null;
                        removeEntity(pictureEntity);
                        pictureEntity = null;
                        removeEntity(flashlightEntity);
                        flashlightEntity = null;
                        setupRound();
                    }
                });
    }

    public void setupRound() {
        // Reads answers[answerIndex] directly; onRightChoice reaches here only while answerIndex
        // is below answers.length.
        currentAnswer = answers[answerIndex];
        List<JadeItemInfo> items = new ArrayList<JadeItemInfo>();
        for (int i = 0; i < NUM_CHOICES; i++) {
            // Choices come from the item list in groups of three, e.g. answerIndex 1 reads indices
            // 3, 4 and 5.
            items.add(item.getItemInfos()[answerIndex * 3 + i]);
        }

        // 创建选项，增加判断事件
        for (int i = 0; i < items.size(); i++) {
            TextureRegion itemTexture = asset.getTextureRegion(asset.getDirectory() + "/select_" + items.get(i).Name + ".png");
            choices[i] = new SpriteEntity(itemTexture);
            choices[i].setZOrder(Z_ORDER_SELECT);
            choices[i].setTag(items.get(i).Name);
            // 97 + i gives 'a', 'b' and 'c', selecting pos_select_a to pos_select_c.
            choices[i].setCenter(findEntity("pos_select_" + (char) (97 + i)).getPosition());
            choices[i].setY((choices[i].getY() - getOffsetY()) * scaleRatio);
            addEntity(choices[i]);
            // Alpha is set to 0 after adding, so the choice starts invisible before the spin-in.
            choices[i].setAlpha(0);
            // The tag holds the item name, so a click is right when it equals currentAnswer.
            choices[i].setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    // 判断如果正确就下次循环
                    if (entity.getTag().equals(currentAnswer)) {
                        // Touch goes off before onRightChoice, so no second click counts while the
                        // round changes.
                        disableTouch();
                        onRightChoice(entity);
                    } else {
                        onWrongChoice(entity);
                    }
                }
            });
        }

        // 显示选项动画
        playSound("appear_4");
        for (int i = 0; i < NUM_CHOICES - 1; i++) {
            final int index = i;
            Timeline.createParallel().push(Tween.to(choices[i], 4, DURATION_SHOW).target(720)).push(Tween.to(choices[i], 7, DURATION_SHOW).target(1)).start(getTweenManager()).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    choices[index].setRotation(0);
                }
            });
        }

        // Only the last choice's timeline turns touch back on, so clicks are accepted once all
        // choices have spun in.
        Timeline.createParallel().push(Tween.to(choices[NUM_CHOICES - 1], 4, DURATION_SHOW).target(720)).push(Tween.to(choices[NUM_CHOICES - 1], 7, DURATION_SHOW).target(1)).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                choices[NUM_CHOICES - 1].setRotation(0);
                enableTouch();
            }
        });

        // 创建图片（隐藏）
        TextureRegion pictureTexture = asset.getAtlasRegion(asset.getDirectory() + "/" + currentAnswer + ".txt", "picture");
        // The picture comes from the atlas text named after the answer and is added hidden.
        pictureEntity = new SpriteEntity(pictureTexture);
        pictureEntity.setPosition(findEntity("pos_picture").getPosition());
        addEntity(pictureEntity);
        pictureEntity.setVisibility(1);

        // 创建手电
        flashlightEntity = new ObjectGuessFlashlightEntity(flashlightA, -1);
        // The flashlight is built from flashlight_a with -1 as passed and takes flashlight_b's
        // region as its secondary region; flashlight_b itself stays hidden.
        flashlightEntity.setSecondaryRegion(flashlightB.getRegion());
    }

    @Override
    public void onStart() {
        // Plays the intro prompt and builds the first round at once, with touch still off.
        disableTouch();
        playSounds(new String[]{"i_a_1"});
        setupRound();
    }

    @Override
    public void onIdle() {

    }

    // 回答错误
    public void onWrongChoice(Entity item) {
        if (GdxConfig.DEBUG) {
            Gdx.app.log(TAG, "wrong");
        }
        // Records a wrong answer, plays the retry cue and shakes the clicked choice in a 0.6 s
        // sequence (0.15 + 0.3 + 0.15); touch stays on, so the player can try again.
        recordAnswer(false);
        playRetry();
        Timeline timeline = Timeline.createSequence();
        timeline.push(Tween.to(item, 4, DURATION_ROTATION).target(-15));
        timeline.push(Tween.to(item, 4, DURATION_ROTATION * 2).target(15));
        timeline.push(Tween.to(item, 4, DURATION_ROTATION).target(0));
        timeline.start(getTweenManager());
    }

    // 回答正确
    public void onRightChoice(Entity item) {
        if (GdxConfig.DEBUG) {
            Gdx.app.log(TAG, "right");
        }
        // answerIndex is advanced before the 0.8 s delay, so the check sees the number of answered
        // rounds, e.g. three answers finish after the third right click, when answerIndex becomes
        // 3.
        recordAnswer(true);
        playSound("ding_1");
        asset.getSound(currentAnswer).play();
        checkMark.setCenter(item.getCenterX(), item.getCenterY());
        checkMark.setVisibility(0);
        answerIndex++;

        schedule(new Timer.Task() {
            @Override
            public void run() {
                if (answerIndex >= answers.length) {
                    onFinish();
                } else {
                    schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            // 播放语音
                            playSound("i_a_2", new SoundListener() {
                                @Override
                                public void onComplete(Sound playback) {
                                    // The next round is built only after the i_a_2 prompt
                                    // completes, through clearChoices.
                                    clearChoices();
                                }
                            });
                        }
                    }, 0.1f);
                }

            }

        }, 0.8f);


    }

    @Override
    public void onFinish() {
        // Touch is turned off, and the course progress is updated 0.8 s later.
        disableTouch();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.updateProgress();
            }
        }, 0.8f);
    }
}
