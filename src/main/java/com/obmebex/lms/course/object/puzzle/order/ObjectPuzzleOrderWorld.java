/*
 * Runs one round of the order puzzle. Four pieces carrying order indices 0 to 3 are shuffled, and
 * the round counts as solved when every array slot i holds the piece whose order index is i.
 * onEnter scales and offsets the pieces and the final picture to the world, then reshuffles until
 * the start is unsolved. onIdle and isSolved both read the array order, while onFinish reveals the
 * picture, plays the star, voices the word and reports progress one second after the voice ends.
 */
package com.obmebex.lms.course.object.puzzle.order;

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
import com.obmebex.lms.course.object.puzzle.order.entity.ObjectPuzzleOrderEntity;

import java.util.Locale;

/**
 * 拼图块的实现
 */
public class ObjectPuzzleOrderWorld extends BaseEnglishWorld {

    // Z-order定义
    public static final int Z_ORDER_PICTURE = 1;
    public static final int Z_ORDER_DIALOG = 2;
    public static final int Z_ORDER_STAR = 3;

    // 常量
    public static final float DURATION_FADE = 1f; // 问题和贴纸淡入时间（秒）
    public static final float DURATION_BREAK = 1f; // 图片碎裂时间（秒）
    public static final int NUM_ITEMS = 4; // 选项数
    /**
     * This negative value is passed to each piece's setTouchPadding.
     */
    public static final int TOUCH_PADDING = -20; // 触摸区域内边距

    // 贴纸
    public SpriteEntity picture;
    public SpineAnimationEntity star;

    public EntitySet dialogueSet;
    public ObjectPuzzleOrderEntity[] pieces;
    public String word;

    public ObjectPuzzleOrderWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // The first game argument is the word used for both the dialogue text and the final voice.
        word = game.getArguments()[0];

        // 对话框背景和文字
        Entity talkBasement = (SpriteEntity) findEntity("dialogue");
        TextEntity text = new TextEntity(LanguageUtils.getText(word), 48, Color.BLACK,
                ObjectPuzzleOrderGame.getInstance().getAsset().font);
        // Text wraps at 60% of the dialogue image width.
        text.setMaxWidth(talkBasement.getWidth() * 0.6f);
        text.setCenter(talkBasement.getCenter());
        addEntity(text);
        dialogueSet = new EntitySet(talkBasement, text);
        dialogueSet.setZOrder(Z_ORDER_DIALOG);
        dialogueSet.setVisibility(1);

        // 播放嵌合动画
        star = (SpineAnimationEntity) findEntity("star");
        star.setSkin("cookie_star");
        star.setAnimation("spiral_1", false);
        star.setScale(1.5f);
        star.setZOrder(Z_ORDER_STAR);
        star.setVisibility(1);

        // 初始化拼图块
        pieces = new ObjectPuzzleOrderEntity[NUM_ITEMS];
        for (int i = 0; i < NUM_ITEMS; i++) {
            // The second argument fixes the piece's order index, so the i-th entity named piece
            // gets index i, which is also its solved position.
            pieces[i] = new ObjectPuzzleOrderEntity((SpriteEntity) findEntity("piece", i), i);
            // Width and height are multiplied by the world scale, and y is shifted by the same
            // offset later applied to the picture.
            pieces[i].setWidth(pieces[i].getWidth() * getScale());
            pieces[i].setHeight(pieces[i].getHeight() * getScale());
            pieces[i].setTouchPadding(TOUCH_PADDING);
            pieces[i].setY(pieces[i].getY() + getOffsetY());
        }
        shuffle(pieces);
        // Reshuffling continues until at least one piece is out of place, so the round never
        // starts solved.
        while (isSolved()) {
            shuffle(pieces);
        }

        // 完成后显示的大图片
        picture = (SpriteEntity) findEntity("picture");
        // The picture is stretched to the world width and shifted by the same y offset as the
        // pieces.
        picture.setWidth(getWidth());
        picture.setZOrder(Z_ORDER_PICTURE);
        picture.setVisibility(1);
        picture.setY(picture.getY() + getOffsetY());

        // 按Z轴排序
        sortByZOrder();
    }

    @Override
    public void onIdle() {
        // Finds the first slot holding the wrong piece and hints a drag from it to the piece now
        // sitting where it belongs. For example, order indices [2,0,1,3] give a hint from slot 0
        // to slot 2, and a solved array gives no hint.
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i].getOrderIndex() != i) {
                playDragHint(pieces[i].getCenter(), pieces[pieces[i].getOrderIndex()].getCenter());
                break;
            }
        }
    }

    public boolean isSolved() {
        // The loop stops at the first mismatch, and an empty array counts as solved.
        boolean solved = true;
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i].getOrderIndex() != i) {
                solved = false;
                break;
            }
        }
        return solved;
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
        // 淡入图片
        picture.setAlpha(0f);
        picture.setVisibility(0);
        // Fades the picture from alpha 0 to 1 over DURATION_FADE seconds.
        Tween.to(picture, 8, DURATION_FADE).target(1f).start(this.getTweenManager());
        // 播放嵌合
        star.setVisibility(0);
        // The star is centred on the picture before it plays.
        star.setPosition(picture.getCenter());
        star.play();

        // 播放配音后跳转
        playSound("ding_1", new SoundListener() {
            @Override
            public void onComplete(Sound event) {
                SoundSequence sequence;
                // English voices only the word; any other locale adds a half-second pause and the
                // translation.
                if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
                    sequence = new SoundSequence(asset.getSound(word));
                } else {
                    sequence = new SoundSequence(asset.getSound(word), new SoundDelay(0.5f),
                            asset.getTranslationSound(word, LanguageUtils.getLocale()));
                }
                // The sequence plays through playVoiceWithListener, and its listener waits one
                // second before calling updateProgress.
                playVoiceWithListener(sequence, new SoundListener() {
                    @Override
                    public void onComplete(Sound event) {
                        schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                game.updateProgress();
                            }
                        }, 1f);
                    }
                });

                // The dialogue fades in from alpha 0 while the voice plays.
                dialogueSet.setAlpha(0f);
                Tween.to(dialogueSet, 8, DURATION_FADE).target(1f).start(getTweenManager());
                dialogueSet.setVisibility(0);
            }
        });
    }

}
