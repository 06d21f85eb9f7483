/*
 * Wraps the cancel sprite from the dialog layout in a clickable entity whose click starts the
 * world's exit animation. The constructor replaces the layout sprite with this wrapper in the
 * shared game's world. It must run after that world exists and holds the sprite.
 */
package com.obmebex.lms.course.ui.dialog.wordcard.entity;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.ui.dialog.wordcard.UiDialogWordcardGame;
import com.obmebex.lms.course.ui.dialog.wordcard.UiDialogWordcardWorld;

import core.base.engine.input.effect.ScaleTouchEffect;
import engine.core.base.touch.listener.ClickAdapter;
import core.base.engine.input.TouchListener;

public class UiDialogWordcardCancelEntity extends SpriteEntity {

    private UiDialogWordcardWorld mWorld;

    public UiDialogWordcardCancelEntity(SpriteEntity spriteEntity) {
        super(spriteEntity);
        mWorld = UiDialogWordcardGame.getInstance().getWorld();
        mWorld.removeEntity(spriteEntity);
        mWorld.addEntity(this);
    }

    /**
     * Each call adds another click listener and another scale effect. The world calls it once, so
     * one click triggers one exit animation.
     */
    public void startAnimation() {
        addTouchListener((TouchListener) new ClickAdapter() {
            @Override
            public void onClick(Entity entity) {
                mWorld.playExitAnimation();
            }
        });
        addTouchListener(new ScaleTouchEffect(this, 0.8f, 0.2f));
    }
}
