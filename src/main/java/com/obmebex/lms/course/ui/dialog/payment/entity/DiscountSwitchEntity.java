package com.obmebex.lms.course.ui.dialog.payment.entity;

import app.base.gdx.touch.click.ClickListener;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

/**
 * The coupon switch of a product: on at the start; a tap flips it, shows the image of the new
 * state and tells {@link #onSwitchChanged()}.
 */
public abstract class DiscountSwitchEntity extends SpriteEntity {

    private final TextureRegion on;
    private final TextureRegion off;
    private boolean switchOn = true;

    public DiscountSwitchEntity(TextureRegion on, TextureRegion off) {
        super(on);
        this.on = on;
        this.off = off;
        setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                switchOn = !switchOn;
                setRegion(switchOn ? DiscountSwitchEntity.this.on : DiscountSwitchEntity.this.off);
                onSwitchChanged();
            }
        });
    }

    public abstract void onSwitchChanged();

    public boolean isSwitchOn() {
        return switchOn;
    }
}
