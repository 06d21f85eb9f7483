package com.obmebex.gdx.widget;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.Entity;

import shared.lib.gdx.tween.value.FloatValue;

/**
 * A progress bar: a container image, the bar image drawn over it from the left up to the
 * progress, and an optional indicator at the bar's end. {@link #setProgress} animates the fill.
 */
public class ProgressBar extends Entity {

    private final TextureRegion container;

    private final TextureRegion bar;

    private final TextureRegion indicator;

    // fill fraction shown now (tweened) and the one set last
    private final FloatValue fill = new FloatValue(0);

    private float progress;

    private float barWidth;

    private float barOffset;

    private float indicatorOffset;

    public ProgressBar(float x, float y, TextureRegion container, TextureRegion bar, TextureRegion indicator) {
        this.container = container;
        this.bar = bar;
        this.indicator = indicator;
        setPosition(x, y);
        setWidth(container.getRegionWidth());
        setHeight(container.getRegionHeight());
        barWidth = bar.getRegionWidth();
    }

    /**
     * Fills the bar to done / total over the duration.
     */
    public void setProgress(int done, float total, float duration) {
        progress = done == 0 ? 0f : Math.min(1f, done / total);
        if (getWorld() != null && duration > 0) {
            getWorld().getTweenManager().killTarget(fill);
            Tween.to(fill, 1, duration).target(progress).start(getWorld().getTweenManager());
        } else {
            fill.value = progress;
        }
    }

    /**
     * The fraction set last (1 = full).
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Width of the full bar.
     */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Left inset of the bar inside the container.
     */
    public void setBarOffset(float barOffset) {
        this.barOffset = barOffset;
    }

    /**
     * Vertical offset of the indicator from the bar's top.
     */
    public void setIndicatorOffset(float indicatorOffset) {
        this.indicatorOffset = indicatorOffset;
    }

    /**
     * The drawn width of the bar now.
     */
    public float getFillWidth() {
        return barWidth * fill.value;
    }

    @Override
    public void draw(Batch batch) {
        batch.setColor(1, 1, 1, getAlpha());
        batch.draw(container, getX(), getY());
        float barY = getY() + (getHeight() - bar.getRegionHeight()) / 2;
        float fillWidth = getFillWidth();
        if (fillWidth > 0) {
            batch.draw(bar, getX() + barOffset, barY, fillWidth, bar.getRegionHeight());
        }
        if (indicator != null) {
            batch.draw(indicator, getX() + barOffset + fillWidth - indicator.getRegionWidth() / 2f, barY + indicatorOffset);
        }
        batch.setColor(1, 1, 1, 1);
    }
}
