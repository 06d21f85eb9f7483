/*
 * Builds the caution dialog. onLoad gathers the frame, a content image chosen by channel and the
 * cancel button into one EntitySet, and onStart slides that set into place. onLoad must run before
 * onStart, because the slide uses the set it fills. Tapping cancel dismisses the dialog through
 * game.
 */
package com.obmebex.lms.course.ui.dialog.caution;

import app.base.gdx.motion.entity.core.EntityMotion;
import app.base.gdx.motion.entity.move.MoveMotion;
import app.base.gdx.touch.click.ClickListener;
import core.base.engine.input.effect.ScaleTouchEffect;

import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

public class UiDialogCautionWorld extends DialogWorld {

    private EntitySet entities;
    
    private static final float entranceScale = 0.75f;

    public UiDialogCautionWorld(JadeAsset asset) {
        super(asset, GdxConfig.width, GdxConfig.height);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        entities = new EntitySet();
        
        // 初始化窗口
        SpriteEntity frame = (SpriteEntity) findEntity("frame");
        entities.add(frame);
        
        // 初始化内容
        Entity content;
        // GdxConfig.channel must not be null, since equals is called on it. "OPK" gets its own
        // image, while "XIK", "XIKT" and every other value get the same default image.
        if (GdxConfig.channel.equals("XIK") || GdxConfig.channel.equals("XIKT"))
            content = new SpriteEntity(this.asset.getTextureRegion("xiaomi"));
        else if (GdxConfig.channel.equals("OPK"))
            content = new SpriteEntity(this.asset.getTextureRegion("oppo"));
        else
            content = new SpriteEntity(this.asset.getTextureRegion("xiaomi"));
        // The content sprite is created here rather than found by key, so it takes its place from
        // the POSITION entry and has to be added to the world explicitly.
        content.setPosition(findEntity("content").getPosition());
        addEntity(content);
        entities.add(content);

        // 初始化按钮
        SpriteEntity cancel = (SpriteEntity)findEntity("cancel");
        // The scale effect and the click handler are two separate touch listeners on the same
        // sprite; the effect has a cooldown of 0.5.
        cancel.addTouchListener(new ScaleTouchEffect(cancel, 0.8f, 0.2f).setCooldown(0.5f));
        cancel.addTouchListener(new ClickListener() {
            @Override
            public void onClick(Entity e) {
                game.dismiss();
            }
        });
        entities.add(cancel);

    }

    @Override
    public void onStart() {
        // The set then slides from y = -height back to its loaded y, with x unchanged, over
        // entranceScale. For example, a set 400 high at y 200 moves from -400 to 200.
        super.onStart();

        // 从上方移入
        new MoveMotion(entities).from(entities.getX(), -entities.getHeight()).to(entities.getX(), entities.getY()).setDuration(entranceScale).start();
    }

}
