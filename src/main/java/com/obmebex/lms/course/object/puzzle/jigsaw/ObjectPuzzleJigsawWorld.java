/*
 * Runs one round of the jigsaw puzzle: a dialogue showing a word, a faint picture inside a frame,
 * and six draggable pieces, each aimed at a big-piece slot. onEnter builds everything from the
 * scene's named entities and from the word in the game's first argument. The pieces count their
 * matches in matchedCount and call onFinish once all six have settled. onFinish locks touch, fades
 * the picture to full opacity above the rest, plays the star, then voices the word and reports
 * progress one second after the voice ends.
 */
package com.obmebex.lms.course.object.puzzle.jigsaw;

import aurelienribon.tweenengine.Tween;

import core.base.app.language.LanguageUtils;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundDelay;
import core.base.app.sound.SoundListener;
import core.base.app.sound.SoundSequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.puzzle.jigsaw.entity.ObjectPuzzleJigsawEntity;

import java.util.Locale;

/**
 * 拼图的实现
 */
public class ObjectPuzzleJigsawWorld extends BaseEnglishWorld {

    // Z-order定义
    public static final int Z_ORDER_DIALOG = 2;
    public static final int Z_ORDER_PICTURE = 3;
    public static final int Z_ORDER_STAR = 10;

    // 常量定义
    public static final int NUM_PUZZLE = 6; // 拼图块的数量
    public static final float DURATION_FADE = 1f; // 问题和贴纸淡入时间（秒）

    // 贴纸
    public SpriteEntity frame;
    public SpriteEntity picture;
    public SpineAnimationEntity star;
    public EntitySet dialogueSet;

    public ObjectPuzzleJigsawEntity[] puzzles;
    public String word;
    /**
     * Raised by each settled piece and reset to zero in each onEnter, so a replayed round starts
     * counting from nothing.
     */
    public int matchedCount;

    public ObjectPuzzleJigsawWorld(JadeAsset asset) {
        super(asset);
        puzzles = new ObjectPuzzleJigsawEntity[NUM_PUZZLE];
    }

    @Override
    public void onEnter() {
        super.onEnter();

        enableTouch();
        matchedCount = 0;
        // The first game argument names the word, which keys both the dialogue text and the spoken
        // and translated sounds in onFinish.
        word = game.getArguments()[0];

        // 对话框背景和文字
        SpriteEntity talkBasement = (SpriteEntity) findEntity("dialogue");
        TextEntity text = new TextEntity(LanguageUtils.getText(word), 48, Color.BLACK,
                ObjectPuzzleJigsawGame.getInstance().getAsset().font);
        // Text wraps at 70% of the dialogue image width; for example, a 400-wide bubble lets lines
        // run to 280.
        text.setMaxWidth(talkBasement.getWidth() * 0.7f);
        text.setCenter(talkBasement.getCenter());
        addEntity(text);
        dialogueSet = new EntitySet(talkBasement, text);
        dialogueSet.setZOrder(Z_ORDER_DIALOG);
        dialogueSet.setVisibility(1);

        // 拼图框
        frame = (SpriteEntity) findEntity("frame");

        // 大图片半透明显示
        picture = (SpriteEntity) findEntity("picture");
        // The picture stays faint during play as a guide; onFinish resets it to 0 and fades it up
        // to 1.
        picture.setAlpha(0.2f);

        // 初始化拼图块
        char ch = 'a';
        // ch runs from a to f for the six pieces, pairing puzzle_big_a with puzzle_small_a, and so
        // on.
        for (int i = 0; i < NUM_PUZZLE; i++) {
            String key = String.valueOf(ch);
            ch++;
            // 拼图块（大尺寸，用来接小拼图）
            SpriteEntity adapter = (SpriteEntity) findEntity("puzzle_big_" + key);
            adapter.setVisibility(1);
            // 拼图块（小尺寸）
            SpriteEntity item = (SpriteEntity) findEntity("puzzle_small_" + key);
            ObjectPuzzleJigsawEntity puzzle = new ObjectPuzzleJigsawEntity(item);
            // The slot's region becomes the piece's shadow, and the slot itself becomes the only
            // target that the piece's onDrop checks.
            puzzle.setShadow(adapter.getRegion());
            puzzle.setTarget(adapter);
            puzzles[i] = puzzle;
        }
        // 将拼图块随机打乱
        arrangeEntities(puzzles);

        // The star is prepared here, but it is positioned and played only in onFinish.
        star = (SpineAnimationEntity) findEntity("star");
        star.setSkin("cookie_star");
        star.setAnimation("spiral_1", false);
        star.setScale(1.5f);
        star.setZOrder(Z_ORDER_STAR);
        star.setVisibility(1);
    }

    @Override
    public void onStart() {
        // 播放语音
        this.playSounds(new String[]{"i_a"});
        // 启用交互
        this.enableTouch();
    }

    @Override
    public void onFinish() {
        // 禁用交互
        this.disableTouch();
        // 大图片置于上层
        picture.setZOrder(Z_ORDER_PICTURE);
        // 按Z轴排序
        this.sortByZOrder();
        // 淡入图片
        picture.setAlpha(0f);
        Tween.to(picture, 8, DURATION_FADE).target(1f).start(this.getTweenManager());
        // 播放嵌合动画
        star.setVisibility(0);
        star.setPosition(frame.getCenter());
        star.play();
        // 播放配音后跳转
        playSound("ding_1", new SoundListener() {
            @Override
            public void onComplete(Sound event) {
                SoundSequence sequence;
                // Under the English locale only the word is voiced; any other locale adds a
                // half-second pause and then the word's translation.
                if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
                    sequence = new SoundSequence(asset.getSound(word));
                } else {
                    sequence = new SoundSequence(asset.getSound(word), new SoundDelay(0.5f),
                            asset.getTranslationSound(word, LanguageUtils.getLocale()));
                }
                sequence.setListener(new SoundListener() {
                    @Override
                    public void onComplete(Sound event) {
                        // Progress moves on one second after the last voice sound completes, not
                        // when it starts.
                        schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                game.updateProgress();
                            }
                        }, 1f);
                    }
                });
                sequence.play();

                // The dialogue fades in from alpha 0 while the voice plays.
                dialogueSet.setAlpha(0f);
                Tween.to(dialogueSet, 8, DURATION_FADE).target(1f).start(getTweenManager());
                dialogueSet.setVisibility(0);
            }
        });
    }

    @Override
    public void onIdle() {
        // The hint always points from the first piece in the array to that piece's own slot.
        playDragHint(puzzles[0].getCenter(), ((Entity) puzzles[0].getTarget()).getCenter());
    }
}
