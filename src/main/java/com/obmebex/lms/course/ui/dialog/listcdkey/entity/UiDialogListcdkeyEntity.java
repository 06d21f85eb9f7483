/*
 * One row of the cdkey list, sized to the frame region. It holds a frame sprite, the key text and
 * a course title centred near x 178, plus a status sprite centred at x 471. The course id is the
 * product id part before the first underscore and selects the title image. Unused keys (consumerId
 * 0) get a tappable status that plays a click sound and opens the cdkey redeem dialog with the key
 * and product id. Used keys get the second status frame with no listener.
 */
package com.obmebex.lms.course.ui.dialog.listcdkey.entity;

import common.base.engine.listener.EntityListener;
import app.base.gdx.touch.click.ClickListener;
import core.base.engine.input.effect.ScaleTouchEffect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.lib.gdx.core.Fonts;
import com.obmebex.lms.course.ui.dialog.cdkey.UiDialogCdkeyGame;
import com.obmebex.lms.course.ui.dialog.listcdkey.UiDialogListcdkeyGame;
import com.obmebex.lms.course.ui.dialog.listcdkey.UiDialogListcdkeyWorld;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

public class UiDialogListcdkeyEntity extends AbsoluteLayout{
    /**
     * Read from the list dialog singleton at construction, so rows can only be built once that
     * game has a world.
     */
    private UiDialogListcdkeyWorld world = UiDialogListcdkeyGame.getInstance().getWorld();

    private SpriteEntity frame;
    private TextEntity cdkey;
    private SpriteEntity title;
    private SpriteEntity cdkeyStatus;

    public UiDialogListcdkeyEntity(TextureRegion frame, TextureRegion title, TextureRegion[] stats, CdkeyInfo cdkeyInfo) {
        super(frame.getRegionWidth(), frame.getRegionHeight());
        // Example: product id "c1_pro" gives course id "c1"; an id with no underscore yields the
        // whole id.
        String[] splitProductIds = cdkeyInfo.productId.split("_");
        final String course_id = splitProductIds[0];

        this.frame = new SpriteEntity(frame);
        this.add(this.frame);
        this.frame.setProperty("layout_x", 0f);
        this.frame.setProperty("layout_y", 0f);

        this.cdkey = new TextEntity(cdkeyInfo.cdkey, 40, Color.BLACK, Fonts.DEFAULT);
        this.add(this.cdkey);
        // Centred on x 178, then shifted 5 left: a 100-wide key gets layout_x 178 - 50 - 5 = 123.
        this.cdkey.setProperty("layout_x",178 - this.cdkey.getWidth() / 2f - 5);
        this.cdkey.setProperty("layout_y", frame.getRegionHeight() / 2f - this.cdkey.getHeight() / 2 - 22);

        this.title = new SpriteEntity(title);
        this.add(this.title);
        this.title.setProperty("layout_x", 178 - this.title.getWidth() / 2f - 5);
        // The title sits 2 above the frame's half height, while the key text is centred there and
        // offset a further 22, so the two stack around the middle.
        this.title.setProperty("layout_y", frame.getRegionHeight() / 2f + 2);
        // 有对应课程的标题图则使用，否则隐藏标题
        if(world.getAsset().exists(world.getAsset().getDirectory() + "/cdkey_title_" + course_id + ".png")) {
            this.title.setRegion(world.getAsset().getTextureRegion("cdkey_title_" + course_id));
        } else {
            this.title.setVisibility(1);
        }

        // stats must hold at least two frames: index 0 is used when consumerId is 0, and index 1
        // for any other value.
        if(cdkeyInfo.consumerId == 0) {
            this.cdkeyStatus = new SpriteEntity(stats[0]);
            this.cdkeyStatus.addTouchListener(new ScaleTouchEffect(cdkeyStatus, 0.9f, 0.2f).setCooldown(0.2f));
            this.cdkeyStatus.addTouchListener((EntityListener) new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    world.playSound("click_1");
                    // 把cdkey和产品id传给兑换对话框
                    UiDialogCdkeyGame.getInstance().setArguments(cdkeyInfo.cdkey, cdkeyInfo.productId);
                    // 打开兑换cdkey dialog
                    UiDialogCdkeyGame.getInstance().show();

                }
            });
        } else {
            this.cdkeyStatus = new SpriteEntity(stats[1]);
        }
        this.add(this.cdkeyStatus);
        // Centred on x 471: a 120-wide status gets layout_x 411, and it is centred vertically on
        // the frame.
        this.cdkeyStatus.setProperty("layout_x", 471 - this.cdkeyStatus.getWidth() / 2f);
        this.cdkeyStatus.setProperty("layout_y", frame.getRegionHeight() / 2f - this.cdkeyStatus.getHeight() / 2);
    }


}
