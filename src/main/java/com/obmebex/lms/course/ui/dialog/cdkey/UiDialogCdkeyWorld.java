/*
 * Runs the code-redeem dialog. onLoad reads the code and a bundle id from the game arguments, then
 * gathers the frame, title, content, code text, copy and cancel buttons into one EntitySet. It
 * also gives the success animation and the confirm button visibility 1 at z-order 1. onStart
 * slides the set in and verifies the code. Verification polls through CdkeyCheckCallback,
 * CdkeyRetryTask and CdkeyResultCallback until a reply calls showRedeemSuccess.
 */
package com.obmebex.lms.course.ui.dialog.cdkey;

import aurelienribon.tweenengine.Tween;

import app.base.gdx.motion.entity.core.EntityMotion;
import app.base.gdx.motion.entity.move.MoveMotion;
import core.base.app.service.Services;
import engine.base.core.task.TaskHandle;
import app.base.gdx.touch.click.ClickListener;
import app.base.gdx.touch.click.SingleClickListener;
import core.base.engine.input.effect.ScaleTouchEffect;
import core.base.engine.app.MessageCenter;
import app.base.lib.data.web.api.service.CdkeyService;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.Fonts;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import java.util.GregorianCalendar;

public class UiDialogCdkeyWorld extends DialogWorld {

    /**
     * Package-private so that CdkeyRetryTask can read the code for each poll.
     */
    String cdkeyCode;
    private String bundleId;
    private EntitySet entities;

    private SpriteEntity confirmButton;
    private SpineAnimationEntity finishDialog;
    /**
     * Set by CdkeyCheckCallback and cancelled by CdkeyResultCallback; it stays null until the
     * first query returns errorCode 0.
     */
    TaskHandle retryTimer;

    private static final float entranceScale = 0.75f;

    public UiDialogCdkeyWorld(JadeAsset asset) {
        super(asset, GdxConfig.width, GdxConfig.height);
    }

    /**
     * A new service is created for each verification and handed to the check callback, which
     * reuses it for every retry.
     */
    private void verifyCdkey()
    {
        CdkeyService cdkeyService = Services.serviceFactory.create(CdkeyService.class);
        cdkeyService.query(cdkeyCode, new CdkeyCheckCallback(this, cdkeyService));
    }

    /**
     * Called from CdkeyResultCallback on errorCode -2. The cancel button is disabled so the dialog
     * can only be closed through confirm.
     */
    final void showRedeemSuccess() {
        Entity cancel = findEntity("cancel");
        cancel.setEnabled(false);

        // The animation, loaded with visibility 1, is switched to 0 here. It plays "effect" once,
        // then the listener restarts it on "idle" with looping on.
        finishDialog.setVisibility(0);
        finishDialog.setAnimation("effect");
        finishDialog.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                finishDialog.stop();
                finishDialog.setAnimation("idle", true);
                finishDialog.play();
            }
        });
        // The tween below waits for the animation's duration minus 0.5 before it runs; a 2.0
        // duration gives a delay of 1.5.
        finishDialog.play();

        // 动画快结束时淡入确认按钮
        Tween.to(confirmButton, 7, 0.2f)
                .target(1.0f)
                .delay(finishDialog.getDuration() - 0.5f)
                .ease(aurelienribon.tweenengine.equations.Back.INOUT)
                .start(getTweenManager());
        // The confirm button likewise goes from visibility 1 to 0. Its click plays a sound and
        // dismisses the dialog.
        confirmButton.setVisibility(0);
        
        confirmButton.addTouchListener(new ScaleTouchEffect(confirmButton, 0.8f, 0.2f).setCooldown(0.2f));
        confirmButton.addTouchListener(new SingleClickListener() {
            @Override
            public void onClick(Entity e) {
                playSound("click_1");
                game.dismiss();
            }
        });

        // The alpha is set to 0 after the tween is registered, so the button starts transparent.
        confirmButton.setAlpha(0.0f);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        // The game must pass at least two arguments, the code first and the bundle id second;
        // fewer would throw ArrayIndexOutOfBoundsException.
        cdkeyCode = game.getArguments()[0];
        bundleId = game.getArguments()[1];

        entities = new EntitySet();
        
        // 初始化背景
        SpriteEntity frame = (SpriteEntity) findEntity("frame");
        entities.add(frame);
        
        // 初始化标题
        SpriteEntity cdkeyTitle = (SpriteEntity) findEntity("cdkey_title");
        GregorianCalendar deadline = new GregorianCalendar(2020, 2, 11, 23, 59, 59);
        // Once the fixed deadline built above has passed, the title gets visibility 1; before
        // that, it keeps its loaded state.
        if (new GregorianCalendar().after(deadline))
            cdkeyTitle.setVisibility(1);
        entities.add(cdkeyTitle);
        
        // 初始化内容
        SpriteEntity cdkeyContent = (SpriteEntity)findEntity("cdkey_content");
        // A null id, or one not starting with "zhcourse_bundle", swaps in the cdkey_content2
        // texture. "zhcourse_bundle_a" keeps the default.
        if (bundleId == null || bundleId.startsWith("zhcourse_bundle") == false)
            cdkeyContent.setRegion(asset.getTextureRegion("cdkey_content2"));
        entities.add(cdkeyContent);
        
        // 初始化CDK码
        TextEntity cdkeyKeyText = new TextEntity(cdkeyCode, 40, Color.BLACK, Fonts.DEFAULT);
        // The code text is created in code, so it takes its place from the POSITION entry and is
        // added to the world explicitly.
        cdkeyKeyText.setPosition(findEntity("cdkey_key").getPosition());
        addEntity(cdkeyKeyText);
        entities.add(cdkeyKeyText);

        SpriteEntity cdkeyCopy = (SpriteEntity)findEntity("cdkey_copy");
        cdkeyCopy.addTouchListener(new ScaleTouchEffect(cdkeyCopy,  0.8f, 0.2f).setCooldown(0.2f));
        cdkeyCopy.addTouchListener(new SingleClickListener() {
            @Override
            public void onClick(Entity e) {
                playSound("click_1");
                // Copies the raw code to the system clipboard, then shows a message through
                // MessageCenter.
                Gdx.app.getClipboard().setContents(cdkeyCode);
                MessageCenter.getInstance().show("已复制到粘贴板");
            }
        });
        entities.add(cdkeyCopy);

        SpriteEntity cancel = (SpriteEntity)findEntity("cancel");
        // The cooldown here is 0.5, while the copy and confirm buttons use 0.2.
        cancel.addTouchListener(new ScaleTouchEffect(cancel, 0.8f, 0.2f).setCooldown(0.5f));
        cancel.addTouchListener(new ClickListener() {
            @Override
            public void onClick(Entity e) {
                game.dismiss();
            }
        });
        entities.add(cancel);

        // finish_dialog and confirm are not put in the sliding set, so they stay put during the
        // entrance.
        finishDialog = (SpineAnimationEntity)findEntity("finish_dialog");
        finishDialog.setVisibility(1);
        finishDialog.setZOrder(1);

        confirmButton = (SpriteEntity)findEntity("confirm");
        confirmButton.setVisibility(1);
        confirmButton.setZOrder(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The slide starts from y = -height and the query is sent in the same call. A set 400 high
        // at y 200 moves from -400 to 200.
        new MoveMotion(entities).from(entities.getX(), -entities.getHeight()).to(entities.getX(), entities.getY()).setDuration(entranceScale).start();
        verifyCdkey();
    }

}
