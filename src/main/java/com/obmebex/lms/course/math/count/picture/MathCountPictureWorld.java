/*
 * Runs a picture-counting round. On entry it counts the layout's "count" markers to get the
 * answer, wraps the picture so that taps place count sprites, and builds one tappable board per
 * choice. A tap disables touch. A right value shows a check mark, speaks the number and word, then
 * finishes. A wrong value shakes the board and re-enables touch. countPlaced is shared with the
 * picture entity, which raises it on each tap.
 */
package com.obmebex.lms.course.math.count.picture;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import lib.game.core.action.effect.ShakeAction;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundClip;
import core.base.app.sound.SoundListener;
import core.base.app.sound.SoundSequence;
import app.base.gdx.touch.click.SingleClickListener;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.voice.VoiceNames;
import com.obmebex.lms.course.math.count.picture.entity.MathCountPictureEntity;

import java.util.List;

/**
 * 游戏场景
 *
 */
public class MathCountPictureWorld extends BaseEnglishWorld {

    public static final int NUM_CHOICES = 3;
    public static final int CHOICE_RANGE = 5;
    public static final int MAX_ITEMS = 20;
    public static final int Z_ORDER_CHECKMARK = 3;

    public static final float DURATION_APPEAR = 0.25f;
    public static final float DURATION_SETTLE = 0.5f;

    /**
     * There is one set per choice, combining a layout board with its number sprite; its user data
     * holds the choice value.
     */
    public EntitySet[] entitySets;

    public MathCountPictureEntity picture;
    public SpriteEntity check;
    public int answer;
    /**
     * This is the number of count sprites placed so far, and it picks the next "count_" letter.
     */
    public int countPlaced;
    public String answerWord;
    /** Scale of the layout of the choices (1: as the table places them). */
    public float scale = 1;

    public MathCountPictureWorld(JadeAsset asset) {
        super(asset);
    }

    private void onWrongAnswer(Entity selection) {
        playSound("fail");
        recordAnswer(false);
        // The shake runs once more after its first pass, and touch returns only when its tween
        // callback fires.
        selection.runAction(new ShakeAction(1, 10).setDuration(MathCountPictureWorld.DURATION_APPEAR).setRepeatCount(1)).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                MathCountPictureWorld.this.enableTouch();
            }
        });
    }

    private void onCorrectAnswer(Entity selection) {
        playSound("match");
        recordAnswer(true);
        check.setVisibility(0);
        check.setCenter(selection.getCenter());
        check.setAlpha(0.0f);
        // Above one, the word's sound name from VoiceNames is used; for an answer of 1, the plain
        // answer word is played.
        String word = this.answer > 1 ? VoiceNames.getInstance().getSoundName(this.answerWord) : this.answerWord;
        // The round finishes when the number-then-word voice sequence completes, not when the
        // check mark's tween ends.
        playVoiceWithListener(new SoundSequence(asset.getSound(String.valueOf(this.answer)), asset.getSound(word)), new SoundListener() {
            @Override
            public void onComplete(Sound result) {
                MathCountPictureWorld.this.onFinish();
            }
        });
        // The check mark fades from 0 up to 0.75 alpha, not to full.
        Tween.to(this.check, 7, MathCountPictureWorld.DURATION_SETTLE).target(0.75f)
            .start(MathCountPictureWorld.this.getTweenManager());

    }

    @Override
    public void onEnter() {
        super.onEnter();
        this.countPlaced = 0;
        this.answerWord = game.getArguments()[0];
        this.answer = 0;
        // Every index from 0 to 19 is checked without stopping at a gap, so the answer equals the
        // number of markers found.
        for (int i = 0; i < MAX_ITEMS; i ++) {
            if (findEntity("count", i) != null) {
                this.answer ++;
            }
        }
        // The picture entity removes the layout's original in its constructor, so the wrapper is
        // added back here.
        this.picture = new MathCountPictureEntity((SpineAnimationEntity) findEntity("picture"), this.answer);
        this.picture.setActive(false);
        addEntity((Entity) this.picture);
        this.check = (SpriteEntity) findEntity("check");
        this.check.setZOrder(Z_ORDER_CHECKMARK);
        this.check.setVisibility(1);

        List<Integer> choices = ((MathCountPictureGame) game).getChoices();
        SingleClickListener listener = new SingleClickListener() {
            @Override
            public void onClick(Entity entity) {
                MathCountPictureWorld.this.disableTouch();
                // The value read here was stored as user data when the choice was built.
                int target = (int) entity.getUserData();
                if (target == MathCountPictureWorld.this.answer) {
                    MathCountPictureWorld.this.onCorrectAnswer(entity);
                } else {
                    MathCountPictureWorld.this.onWrongAnswer(entity);
                }
            }
        };

        // 创建选项
        this.entitySets = new EntitySet[MathCountPictureWorld.NUM_CHOICES];
        for (int i = 0; i < entitySets.length; i ++) {
            Vector2 pos = findEntity("select", i).getPosition();
            int n = choices.get(i);
            // Choice value n maps to a letter with 1 as 'a', so 4 loads "select_d.png".
            TextureRegion achoice = asset.getTextureRegion(asset.getDirectory() + "/select_" + (char) (n + 'a' - 1) + ".png");
            SpriteEntity thechoice = new SpriteEntity(pos.x, pos.y, achoice);
            this.entitySets[i] = new EntitySet(findEntity("board", i), thechoice);
            addEntity(this.entitySets[i]);
            this.entitySets[i].setUserData(n);
            this.entitySets[i].setClickListener(listener);
            // The recorded start y is the board's y minus the world offset, multiplied by scale;
            // with a scale of 1 it is only the offset-free y.
            this.entitySets[i].setStartY(( this.entitySets[i].getY() - getOffsetY() ) * scale);
        }
        showAll(this.entitySets);

        startIdleTimer();
    }

    /** Shows the choices, each growing from nothing to its size. */
    private void showAll(EntitySet[] sets) {
        for (EntitySet set : sets) {
            set.setVisibility(0);
            // Each set starts at scale 0 and grows to full size over DURATION_APPEAR.
            set.setScale(0);
            Tween.to(set, 7, DURATION_APPEAR).target(1).start(getTweenManager());
        }
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a_1", VoiceNames.getInstance().getSoundName(this.answerWord)});
        enableTouch();
    }

    public void addCountSprite(int i) {
        // The image letter follows tap order while the position follows marker i. A second tap on
        // marker 5 places "count_b" at that marker's position.
        TextureRegion thecount = asset.getTextureRegion(asset.getDirectory() + "/count_" + (char) (this.countPlaced + 'a') + ".png");
        Entity thecountentity = new SpriteEntity(thecount);
        thecountentity.setPosition(findEntity("count", i).getPosition());

        addEntity(thecountentity);
        thecountentity.setAlpha(0f);
        Tween.to(thecountentity, 7, MathCountPictureWorld.DURATION_APPEAR).target(1)
            .start(MathCountPictureWorld.this.getTweenManager());
    }

    @Override
    public void onFinish() {
        disableTouch();
        // Progress is updated only after DURATION_SETTLE, which leaves time for the final
        // animation.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                MathCountPictureWorld.this.game.updateProgress();
            }
        }, MathCountPictureWorld.DURATION_SETTLE);

    }

    @Override
    public void onIdle() {

    }
}
