package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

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

    public void setLevel(int level) {
        this.level = level;
        setRegion(regions[level]);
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
}
