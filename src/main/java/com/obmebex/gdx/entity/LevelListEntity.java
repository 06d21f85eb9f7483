package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import lib.game.core.action.effect.ShakeAction;

/**
 * Several images of which one, the level, is shown at a time (like Android's
 * LevelListDrawable). The size follows the shown image.
 */
public class LevelListEntity extends SpriteEntity {

    protected TextureRegion[] regions;

    protected int level;

    public LevelListEntity(float x, float y, TextureRegion[] regions) {
        super(x, y, regions[0]);
        this.regions = regions;
    }

    /** Shows the image of that level; a level past the last image shows the last (as a level list does). */
    public void setLevel(int level) {
        this.level = level;
        setRegion(regions[Math.min(level, regions.length - 1)]);
    }

    public int getLevel() {
        return level;
    }

    public int getLevelCount() {
        return regions.length;
    }

    public TextureRegion[] getRegions() {
        return regions;
    }

    /**
     * Replaces the images and shows the first.
     */
    public void setTextures(TextureRegion[] regions) {
        this.regions = regions;
        setLevel(0);
    }

    /**
     * Shows the image of the given level (a number list marks the current number).
     */
    public void highlight(int index) {
        setLevel(index);
    }

    /**
     * Shakes the entity sideways once (a quarter of a second), first to the right (true) or to
     * the left.
     */
    public void shake(boolean right) {
        runAction(new ShakeAction(right ? 2 : 0, 10f).setDuration(0.25f));
    }
}
