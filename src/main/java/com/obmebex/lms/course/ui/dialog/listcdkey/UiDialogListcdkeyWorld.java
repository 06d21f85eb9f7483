/*
 * Builds the cdkey list dialog. On load it asks the cdkey service to load, then collects the
 * frame, a scrolling one-column table with one row entity per cdkey, and the cancel button into a
 * content set. On enter that set slides in from minus its height to its own position. The order in
 * onLoad matters because each add step writes into the content set created just before them.
 */
package com.obmebex.lms.course.ui.dialog.listcdkey;

import app.base.gdx.motion.entity.core.EntityMotion;
import app.base.gdx.motion.entity.move.MoveMotion;
import app.base.gdx.touch.click.SingleClickListener;
import core.base.engine.input.effect.ScaleTouchEffect;
import core.base.app.service.Services;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.TableLayoutBuilder;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lms.course.ui.dialog.listcdkey.entity.UiDialogListcdkeyEntity;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示cdkey的 Dialog
 */
public class UiDialogListcdkeyWorld extends DialogWorld {
    private ScrollView scrollView; // cdkey列表的滚动容器
    /**
     * Despite its name, this value is used only as the duration of the enter motion.
     */
    private static final float scale = 0.75f;
    /**
     * Groups the frame, list and cancel button so the enter motion moves them together; a new set
     * is created in each onLoad.
     */
    private EntitySet content;

    public UiDialogListcdkeyWorld(JadeAsset jadeAsset) {
        super(jadeAsset, GdxConfig.width, GdxConfig.height);
    }

    /**
     * 添加取消/关闭按钮
     */
    private void addCancelButton() {
        SpriteEntity cancel = (SpriteEntity) findEntity("cancel");
        // This replaces the visibility value 1 that onLoad set just before.
        cancel.setVisibility(0);
        cancel.addTouchListener(new ScaleTouchEffect(cancel, 0.8f, 0.2f).setCooldown(0.5f));
        cancel.addTouchListener(new SingleClickListener() {
            @Override
            public void onClick(Entity entity) {
                // 点击关闭对话框
                UiDialogListcdkeyWorld.this.game.dismiss();
            }
        });
        content.add(cancel);
    }

    private void addFrame() {
        SpriteEntity frame = (SpriteEntity) findEntity("frame");
        frame.setVisibility(0);
        content.add(frame);
    }

    private void addCdkeyList() {

        scrollView = new ScrollView();
        // The list is inset 35 on each side horizontally and 20 vertically: a 600-wide, 400-high
        // frame gives a 530 by 360 scroll view at frame x + 35, y + 20.
        scrollView.setLayoutWidth((int) findEntity("frame").getWidth() - 70);//设置宽度
        scrollView.setLayoutHeight((int) findEntity("frame").getHeight() - 40);//设置高度
        scrollView.setPosition(findEntity("frame").getX() + 35, findEntity("frame").getY() + 20);
        scrollView.setGravity(17);
        addEntity((Entity) scrollView);
        List<Entity> entities = new ArrayList<>();

        // One row entity per cdkey; the same three asset regions are fetched again for every row.
        List<CdkeyInfo> cdkeyInfoList = Services.cdkey.getCdkeys();
        for (int i = 0; i < cdkeyInfoList.size(); i++) {
            TextureRegion cdkeyFrame = asset.getTextureRegion("cdkey_frame");
            TextureRegion cdkeyTitle = asset.getTextureRegion("cdkey_title");
            TextureRegion[] stats = asset.getFrames("cdkey_stats");

            UiDialogListcdkeyEntity tmp = new UiDialogListcdkeyEntity(cdkeyFrame, cdkeyTitle, stats, cdkeyInfoList.get(i));
            entities.add(tmp);
        }

        // Builds a one-column table from the rows; clearing the scroll view first leaves only this
        // table inside it.
        TableLayout tableLayout = new TableLayoutBuilder().build(entities, 1, 5f, 0f);
        scrollView.removeAllChildren();
        scrollView.add(tableLayout);

        updateLayout();
        content.add(scrollView);
    }


    @Override
    public void onLoad() {
        super.onLoad();

        content = new EntitySet();
        findEntity("frame").setVisibility(1);
        findEntity("cancel").setVisibility(1);

        Services.cdkey.load(null);
        addFrame();
        addCdkeyList();
        addCancelButton();
    }

    @Override
    public void onEnter() {
        // Example: content 400 high starts at y = -400 and moves back to its own y over 0.75.
        super.onEnter();

        // 内容从屏幕外移入原位置
        new MoveMotion(content)
                .from(content.getX(), -content.getHeight())
                .to(content.getX(), content.getY())
                .setDuration(scale).start();
    }
}
