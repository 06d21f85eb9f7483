/*
 * Runs a four-round drag-and-drop activity whose item type comes from the game's first argument.
 * onEnter builds a NUM_ROUNDS by NUM_CHOICES grid of choices from sprites named "select" and
 * "item". onStart plays the prompt and shows row 0. A successful drop calls advanceRound, which
 * removes the row's unchosen choices and shows the next row. After the last row it optionally
 * reveals coverFinish after 0.75 s and then finishes. onFinish disables touch and, 0.5 s later,
 * plays the closing sounds and reports progress when they complete.
 */
package com.obmebex.lms.course.object.diy.tshirt;

import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.diy.tshirt.entity.ObjectDiyTshirtEntity;

public class ObjectDiyTshirtWorld extends BaseEnglishWorld {

    public static final int NUM_ROUNDS = 4;
    public static final int NUM_CHOICES = 3;

    public static final int Z_ORDER_ITEM = 2;
    public static final int Z_ORDER_EXTRA = 20;

    // 当前类型
    public String itemType;
    // 当前回合
    public int roundIndex;
    // 选项网格
    public ObjectDiyTshirtEntity[][] choiceGrid;

    public SpriteEntity coverIdle;

    public SpriteEntity coverFinish;

    public ObjectDiyTshirtWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        roundIndex = 0;
        // Only the first game argument is read; an empty argument array throws here.
        itemType = game.getArguments()[roundIndex];

        // 选项
        choiceGrid = new ObjectDiyTshirtEntity[NUM_ROUNDS][NUM_CHOICES];
        for (int i = 0; i < NUM_ROUNDS; i++) {
            for (int j = 0; j < NUM_CHOICES; j++) {
                // Each choice pairs the draggable sprite ("select", i, j) with its drop target
                // ("item", i, j). Choices start at visibility 1, and showRound switches them to 0.
                choiceGrid[i][j] = new ObjectDiyTshirtEntity(
                        (SpriteEntity) findEntity("select", i, j),
                        (SpriteEntity) findEntity("item", i, j)
                );
                choiceGrid[i][j].setVisibility(1);
                choiceGrid[i][j].setZOrder(Z_ORDER_ITEM);
                // For "lollipop", row 1 sits one layer below the other rows.
                if (itemType.equals("lollipop") && (1 == i)) {
                    choiceGrid[i][j].setZOrder(Z_ORDER_ITEM - 1);
                }
            }
        }

        coverIdle = (SpriteEntity) findEntity("cover_idle");
        coverFinish = (SpriteEntity) findEntity("cover_finish");

        // The covers are optional in the layout, so each is touched only when found.
        if (null != coverIdle) {
            coverIdle.setZOrder(Z_ORDER_EXTRA);
        }
        if (null != coverFinish) {
            coverFinish.setZOrder(Z_ORDER_EXTRA);
            coverFinish.setVisibility(1);
        }
    }

    @Override
    public void onIdle() {
        // The hint always uses the first choice of row 0 and its target, whatever the current
        // round is.
        this.playDragHint(choiceGrid[0][0].getPosition(), choiceGrid[0][0].getTarget().getPosition());
    }

    public void advanceRound() {
        for (int j = 0; j < NUM_CHOICES; j++) {
            // The selected choice stays in the world, so earlier picks remain on screen as later
            // rounds are added.
            if (!choiceGrid[roundIndex][j].isSelected()) {
                removeEntity(choiceGrid[roundIndex][j]);
            }
        }

        playSound("burst_2");
        // The pre-increment compares the next round: with roundIndex 3 it becomes 4, which equals
        // NUM_ROUNDS and ends the game.
        if (++roundIndex >= NUM_ROUNDS) {
            if (null != coverFinish) {
                schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        coverFinish.setVisibility(0);
                        playSound("wear_3");
                        onFinish();
                    }
                }, 0.75f);
            } else {
                onFinish();
            }
        } else {
            showRound();
        }
    }

    public void showRound() {
        for (int j = 0; j < NUM_CHOICES; j++) {
            choiceGrid[roundIndex][j].setVisibility(0);
        }
        this.addEntities(choiceGrid[roundIndex]);
        this.enableTouch();
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a_1", itemType});
        showRound();

        this.enableTouch();
    }

    @Override
    public void onFinish() {
        // Touch is disabled before the delayed sounds, so no further drags happen while the
        // closing prompt plays.
        disableTouch();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                playSounds(new String[]{"v_a_1", itemType}, new SoundListener() {
                    @Override
                    public void onComplete(Sound sound) {
                        game.updateProgress();
                    }
                });
            }
        }, 0.5f);
    }
}
