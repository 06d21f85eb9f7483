/*
 * Underwater word-puzzle world in which the game arguments are the list of words. onEnter records
 * the word count, resets the indices and binds the scene entities, and onStart then loads the
 * first word. loadNextWord loads that word's assets and briefly narrows the game arguments to that
 * one word while createEntities builds the scene. It then rebinds the fields, slides octopuses and
 * bubbles in, and enables touch. startPuzzle shows the picture, star, ding and word voice, then
 * either finishes or moves the octopuses off and loads the next word. wordIndex is advanced only
 * inside startPuzzle's voice callback.
 */
package com.obmebex.lms.course.letter.puzzle.whale;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.entity.action.EntityAction;
import common.base.app.effect.action.TweenAction;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.letter.puzzle.whale.entity.LetterPuzzleWhaleEntity;

/**
 * 海下拼字
 */
public class LetterPuzzleWhaleWorld extends BaseEnglishWorld {

    public static final int NUM_PUZZLE = 3; // 拼图数量

    public static final int ZORDER_PUZZLE_NORMAL = 1;
    public static final int ZORDER_PUZZLE_TOP = 2;

    /**
     * DURATION_FADE drives alpha tweens and the dance speed; DURATION_MOVE drives the slides, the
     * octopus move speed and the stop timer.
     */
    public static final float DURATION_FADE = 1f, DURATION_MOVE = 2f;

    // 美术资源
    public SpriteEntity letterPicture;
    public SpineAnimationEntity octopusA, octopusB, octopusC, whaleAnimation;
    public LetterPuzzleWhaleEntity bubbleA, bubbleB, bubbleC;
    public SpriteEntity puzzleA, puzzleB, puzzleC;

    // 动画资源
    public SpineAnimationData starAnimation;

    public EntitySet movingSet, octopusSet, bubblesAndLetter;

    // 逻辑资源
    public int wordCount, wordIndex, wordProgress;
    public String currentWord;

    public LetterPuzzleWhaleWorld (JadeAsset asset) {
        super(asset);

    }

    /**
     * The hint always demonstrates dragging bubble A onto puzzle A.
     */
    @Override
    public void onIdle () {
        // 播放拖拽提示
        playDragHint(bubbleA.getCenter(), puzzleA.getCenter());
    }

    @Override
    public void onEnter () {

        super.onEnter();

        // 初始化数值
        String[] words = game.getArguments();
        // loadNextWord reads words[0] no matter what, so the arguments must hold at least one
        // word.
        wordCount = words.length;
        wordIndex = 0;
        wordProgress = 0;

        initEntities();
    }

    /**
     * 初始化实体，切换单词后也会重新调用
     */
    public void initEntities () {
        // 初始化实体
        letterPicture = (SpriteEntity) findEntity("letter");
        octopusA = (SpineAnimationEntity) findEntity("octopus_a");
        octopusB = (SpineAnimationEntity) findEntity("octopus_b");
        octopusC = (SpineAnimationEntity) findEntity("octopus_c");
        // Each call wraps the found sprites in new bubble entities, so a reload replaces the
        // previous wrappers.
        bubbleA = new LetterPuzzleWhaleEntity((SpriteEntity) findEntity("bubble_a"));
        bubbleB = new LetterPuzzleWhaleEntity((SpriteEntity) findEntity("bubble_b"));
        bubbleC = new LetterPuzzleWhaleEntity((SpriteEntity) findEntity("bubble_c"));

        puzzleA = (SpriteEntity) findEntity("puzzle_a");
        puzzleB = (SpriteEntity) findEntity("puzzle_b");
        puzzleC = (SpriteEntity) findEntity("puzzle_c");

        // 设置层级
        puzzleA.setZOrder(ZORDER_PUZZLE_NORMAL);
        puzzleB.setZOrder(ZORDER_PUZZLE_NORMAL);
        puzzleC.setZOrder(ZORDER_PUZZLE_NORMAL);

        // Each bubble is paired with its own puzzle piece and starts at that piece's position.
        bubbleA.setTarget(puzzleA);
        bubbleA.setPosition(puzzleA.getPosition());
        bubbleB.setTarget(puzzleB);
        bubbleB.setPosition(puzzleB.getPosition());
        bubbleC.setTarget(puzzleC);
        bubbleC.setPosition(puzzleC.getPosition());

        // The whale is parked at the right edge, with x equal to the world width.
        findEntity("whale").setX(getWidth());

        starAnimation = asset.getSpineData("star");

        // octopusSet moves out alone after a word, while movingSet also carries the bubbles when
        // sliding in.
        octopusSet = new EntitySet(octopusA, octopusB, octopusC);

        movingSet = new EntitySet(octopusA, octopusB, octopusC, bubbleA, bubbleB, bubbleC);

        movingSet.setZOrder(ZORDER_PUZZLE_NORMAL);

        // This group fades to zero between words, leaving the star visible.
        bubblesAndLetter = new EntitySet(bubbleA, bubbleB, bubbleC, letterPicture);
    }

    /**
     * 拼图完成后显示图片和星星，播放单词，再切换到下一个单词
     */
    public void startPuzzle () {

        // The letter sprite switches to the finished picture region.
        letterPicture.setRegion(asset.getTextureRegion("picture"));

        // The bubbles are removed so only the picture and star remain.
        removeEntity(bubbleA);
        removeEntity(bubbleB);
        removeEntity(bubbleC);

        // 星星耀眼爆炸，
        final SpineAnimationEntity starEntity = new SpineAnimationEntity(letterPicture.getCenterX(),
                letterPicture.getCenterY(), starAnimation);
        // The star is stopped before its skin and animation are set, then played once at the
        // picture's centre.
        starEntity.stop();
        starEntity.setSkin("silver_star");
        starEntity.setAnimation("explode", false);
        starEntity.play();
        addEntity(starEntity);

        // ding声
        playSound("ding_1", new SoundListener() {
            @Override
            public void onComplete (Sound source) {
                // 播放单词
                String[] words = game.getArguments();
                // The word itself doubles as its sound name and plays only after the ding
                // completes.
                playSound(words[wordIndex], new SoundListener() {

                    @Override
                    public void onComplete (Sound voice) {

                        // wordIndex is pre-incremented; for example, with wordCount 3, finishing
                        // the third word makes it 3 and calls onFinish.
                        if (++wordIndex >= wordCount) {
                            onFinish();
                        }
                        else {
                            // 除了星星，其他淡出
                            Tween.to(bubblesAndLetter, 8, DURATION_FADE).target(0)
                                    .start(getTweenManager());

                            // The octopus set tweens linearly over DURATION_MOVE toward a value
                            // equal to its left edge plus its total width.
                            EntityAction tg2 = new TweenAction(1, 3,
                                    octopusSet.getTotalWidth() + octopusSet.getLeft()).setDuration(DURATION_MOVE)
                                            .setEase(Linear.INOUT);
                            final BaseTween<?> tween = octopusSet.runAction(tg2);

                            octopusA.setAnimation("move", true);
                            octopusA.setSpeed(DURATION_MOVE);
                            octopusA.play();
                            octopusB.setAnimation("move", true);
                            octopusB.setSpeed(DURATION_MOVE);
                            octopusB.play();
                            octopusC.setAnimation("move", true);
                            octopusC.setSpeed(DURATION_MOVE);
                            octopusC.play();

                            asset.getSound("move").play();

                            // loadNextWord runs only after the octopuses finish moving, and it
                            // reads the already-advanced wordIndex.
                            tween.setCallback(new TweenCallback() {
                                @Override
                                public void onEvent (int type, BaseTween<?> source) {
                                    loadNextWord();
                                }
                            });
                        }
                    }
                });

            }

        });
    }

    /**
     * 加载下一个单词并设置交互组件
     */
    public void loadNextWord () {

        // Intro voices play only for the first two words.
        if (wordIndex == 0) {
            playSounds(new String[] { "i_a" });
        }
        else if (wordIndex == 1) {
            playSounds(new String[] { "i_b" });
        }

        // 加载单词资源
        final String[] words = game.getArguments();
        currentWord = words[wordIndex];
        wordProgress = 0;

        asset.load(new String[] { currentWord }, new JadeAsset.LoadListener() {

            // A failed load does nothing here, so no entities are created and the callback that
            // enables touch never runs.
            @Override
            public void onFailed () {

            }

            @Override
            public void onLoaded () {

                // 加载好后，保存原有的words值并重新设置游戏数据单词
                String[] wordTemp = game.getArguments();
                // createEntities sees only currentWord; the full list is restored afterwards so
                // later words[wordIndex] lookups still work.
                game.setArguments(new String[] { currentWord });

                createEntities();

                // 重新还原
                game.setArguments(wordTemp);

                // 初始化实体
                initEntities();

                // 第一个单词不做渐现效果
                if (wordIndex != 0) {
                    letterPicture.setAlpha(0);
                    Tween.to(letterPicture, 8, DURATION_FADE).target(1).start(getTweenManager());
                }

                whaleAnimation = (SpineAnimationEntity) findEntity("whale");

                whaleAnimation.setAnimation("animation", true);
                whaleAnimation.play();

                // The set sits on layer 0 while it slides in.
                movingSet.setZOrder(0);

                // 因为movingSet已经包括了气泡，那么连气泡的移动都调整好
                final BaseTween<?> tween = Tween.from(movingSet, 1, DURATION_MOVE)
                        .target(-1 * movingSet.getTotalWidth()).ease(Linear.INOUT).start(getTweenManager());

                // Touch and the idle timer start only after the slide-in completes, so the pieces
                // cannot be dragged mid-motion.
                tween.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent (int type, BaseTween<?> source) {
                        enableTouch();
                        startIdleTimer();
                    }
                });

                asset.getSound("move").play();

                // The repeat count keeps the move animation looping until the timer stops it after
                // DURATION_MOVE.
                octopusA.setAnimation("move");
                octopusA.setRepeatCount(Integer.MAX_VALUE);
                octopusA.setSpeed(DURATION_MOVE);
                octopusA.play();
                octopusB.setAnimation("move");
                octopusB.setRepeatCount(Integer.MAX_VALUE);
                octopusB.setSpeed(DURATION_MOVE);
                octopusB.play();
                octopusC.setAnimation("move");
                octopusC.setRepeatCount(Integer.MAX_VALUE);
                octopusC.setSpeed(DURATION_MOVE);
                octopusC.play();

                // 2秒结束后，暂停动画
                schedule(new Timer.Task() {
                    @Override
                    public void run () {
                        octopusA.stop();
                        octopusB.stop();
                        octopusC.stop();
                    }

                }, DURATION_MOVE);
                // update(0) applies the from-tween's start values immediately, before the entities
                // are drawn at their final positions.
                getTweenManager().update(0);

            }
        });
    }

    /**
     * 加载第一个单词并设置交互组件
     */
    @Override
    public void onStart () {
        // wordIndex was set to 0 in onEnter, so this loads the first word.
        loadNextWord();
    }

    @Override
    public void onFinish () {
        octopusA.setAnimation("dance", true);
        octopusA.setSpeed(DURATION_FADE);
        octopusA.play();
        octopusB.setAnimation("dance", true);
        octopusB.setSpeed(DURATION_FADE);
        octopusB.play();
        octopusC.setAnimation("dance", true);
        octopusC.setSpeed(DURATION_FADE);
        octopusC.play();

        // Progress is reported after the closing dance starts.
        game.updateProgress();
    }

}
