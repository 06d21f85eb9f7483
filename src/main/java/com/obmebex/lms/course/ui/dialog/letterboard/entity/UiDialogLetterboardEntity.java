/*
 * A sprite entity for one letter on the letterboard that takes the place of an existing sprite in
 * the letterboard world and, when tapped, opens the word card dialog for its letter. The
 * constructor swaps the entities in the world and stores the letter and lock flag. setupListeners
 * must then be called to apply the locked look and attach the touch, click and scale listeners.
 */
package com.obmebex.lms.course.ui.dialog.letterboard.entity;

import common.base.engine.listener.EntityListener;
import app.base.gdx.touch.click.ClickListener;
import core.base.engine.input.effect.ScaleTouchEffect;
import core.base.engine.input.TouchListener;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.ui.dialog.letterboard.UiDialogLetterboardGame;
import com.obmebex.lms.course.ui.dialog.letterboard.UiDialogLetterboardWorld;
import com.obmebex.lms.course.ui.dialog.wordcard.UiDialogWordcardGame;

/**
 * 字母盘实体
 */
public class UiDialogLetterboardEntity extends SpriteEntity {

    // 获取world对象
    private UiDialogLetterboardWorld mWorld = UiDialogLetterboardGame.getInstance().getWorld();

    // 该按钮对应的字母
    private String letter;

    // 是否锁定
    private boolean isLock;

    public UiDialogLetterboardEntity(SpriteEntity sprite, String letter, boolean isLock) {
        super(sprite);

        // 用本实体替换world中原有的贴图实体
        mWorld.removeEntity(sprite);
        mWorld.addEntity(this);

        // These are assigned after the world swap, so setupListeners must run after construction
        // to see the correct lock flag.
        this.letter = letter;
        this.isLock = isLock;
    }

    // 锁定样式：半透明且不可点击
    private void dimForLock() {
        this.setAlpha(0.5f);
        this.setTouchable(false);
    }

    // 弹出词卡对话框
    private void showWordcard() {
        UiDialogWordcardGame game = UiDialogWordcardGame.getInstance();
        // The word card dialog receives a one-element argument array holding only this entity's
        // letter.
        game.setArguments(new String[] { letter });
        game.show();
    }

    /**
     * Locked letters still get the click listener; only the touchability set in dimForLock keeps
     * them from reacting.
     */
    public void setupListeners() {
        // 给锁住的字母加上样式
        if (isLock) {
            dimForLock();
        }

        // 按下和抬起时不做处理
        addTouchListener(new TouchListener() {
            @Override
            public void onTouchDown(Entity entity, int pointer, float x, float y) {
            }

            @Override
            public void onTouchUp(Entity entity, int pointer, float x, float y) {
            }
        });

        // 点击字母弹出词卡dialog
        addTouchListener((EntityListener) new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                showWordcard();
            }
        });

        // 点击缩放效果
        addTouchListener(new ScaleTouchEffect(this, 0.8f, 0.2f));
    }
}
