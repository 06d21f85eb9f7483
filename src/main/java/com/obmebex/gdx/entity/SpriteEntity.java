package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An entity that draws a libGDX {@link Sprite} made from a texture region, with the entity's
 * origin, scale, rotation and alpha. Its size defaults to the region's size.
 */
public class SpriteEntity extends Entity {

    protected Sprite sprite;

    protected TextureRegion region;

    // pixels of the region, read on demand
    private Pixmap pixmap;

    // an entity that belongs to this one (e.g. the item shown in a bubble)
    private Entity attachedEntity;

    public SpriteEntity() {
        this(new Sprite());
    }

    public SpriteEntity(TextureRegion region) {
        this(0, 0, region);
    }

    public SpriteEntity(Sprite sprite) {
        this(0, 0, sprite.getWidth(), sprite.getHeight(), sprite);
    }

    public SpriteEntity(float x, float y, TextureRegion region) {
        this(x, y, region.getRegionWidth(), region.getRegionHeight(), new Sprite(region));
        this.region = region;
    }

    /** A sprite entity drawing the sprite itself (an empty sprite draws nothing until it gets a region). */
    public SpriteEntity(float x, float y, Sprite sprite) {
        this(x, y, sprite.getWidth(), sprite.getHeight(), sprite);
    }

    public SpriteEntity(float x, float y, float width, float height, Sprite sprite) {
        this.sprite = sprite;
        this.region = sprite;
        setPosition(x, y);
        // the fields, not the setters: a subclass's setter may read fields it has not set yet
        this.width = width;
        this.height = height;
    }

    /**
     * A sprite entity with the region placed where the other entity is.
     */
    public SpriteEntity(Entity positionFrom, TextureRegion region) {
        this(positionFrom.getX(), positionFrom.getY(), region);
    }

    /**
     * Takes the other entity's place and look (position, origin, scale, rotation, alpha).
     */
    public void copyFrom(Entity other) {
        setPosition(other.getX(), other.getY());
        setOrigin(other.getOrigin());
        setScale(other.getScale());
        setRotation(other.getRotation());
        setAlpha(other.getAlpha());
    }

    /**
     * A copy of the other sprite entity (image, place, look and data), so a subclass can take
     * the place of an entity built from a layout.
     */
    public SpriteEntity(SpriteEntity other) {
        this(other.getX(), other.getY(), other.getWidth(), other.getHeight(), new Sprite(other.sprite));
        this.region = other.region;
        origin.set(other.origin);
        scale = other.scale;
        rotation = other.rotation;
        alpha = other.alpha;
        visibility = other.visibility;
        zOrder = other.zOrder;
        name = other.name;
        tag = other.tag;
        userData = other.userData;
        properties = other.properties;
        touchable = other.touchable;
        enabled = other.enabled;
    }

    @Override
    public void draw(Batch batch) {
        if (sprite.getTexture() == null) {
            return;
        }
        sprite.setBounds(getX(), getY(), getWidth(), getHeight());
        sprite.setOrigin(origin.x, origin.y);
        sprite.setScale(getScale());
        sprite.setRotation(getRotation());
        sprite.draw(batch, getAlpha());
    }

    public Sprite getSprite() {
        return sprite;
    }

    public TextureRegion getRegion() {
        return region;
    }

    /**
     * Swaps the image; the size follows the new region.
     */
    public void setRegion(TextureRegion region) {
        this.region = region;
        if (this.pixmap != null) {
            this.pixmap.dispose();
        }
        this.pixmap = null;
        sprite.setRegion(region);
        setWidth(region.getRegionWidth());
        setHeight(region.getRegionHeight());
    }

    /**
     * The region's pixels, row 0 at the image's top (the entity's top in the y-down world).
     */
    public Pixmap getPixmap() {
        if (pixmap == null) {
            TextureData data = region.getTexture().getTextureData();
            if (!data.isPrepared()) {
                data.prepare();
            }
            Pixmap page = data.consumePixmap();
            int w = region.getRegionWidth();
            int h = region.getRegionHeight();
            int x = Math.round(Math.min(region.getU(), region.getU2()) * page.getWidth());
            int y = Math.round(Math.min(region.getV(), region.getV2()) * page.getHeight());
            pixmap = new Pixmap(w, h, page.getFormat());
            pixmap.drawPixmap(page, 0, 0, x, y, w, h);
            if (data.disposePixmap()) {
                page.dispose();
            }
        }
        return pixmap;
    }

    @Override
    public void dispose() {
        if (pixmap != null) {
            pixmap.dispose();
            pixmap = null;
        }
    }

    public void setAttachedEntity(Entity attachedEntity) {
        this.attachedEntity = attachedEntity;
    }

    public Entity getAttachedEntity() {
        return attachedEntity;
    }

    public boolean isAttached() {
        return attachedEntity != null;
    }

    /**
     * Half the larger side.
     */
    public float getRadius() {
        return Math.max(getWidth(), getHeight()) / 2;
    }

    /**
     * Name, place and size, for logs.
     */
    public String describe() {
        return getName() + " at (" + getX() + ", " + getY() + ") size " + getWidth() + "x" + getHeight();
    }
}
