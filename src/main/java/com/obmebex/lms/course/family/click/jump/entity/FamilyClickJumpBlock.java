/*
 * Draws a block with a picture sprite on top, keeping the picture centred on the block for a fixed
 * angle given at construction. update places the picture, then draw paints the block and the
 * picture over it. getBoundingRectangle offsets the reported area by the block's height or width,
 * depending on the sign of the angle.
 */
package com.obmebex.lms.course.family.click.jump.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.gdx.entity.SpriteEntity;

public class FamilyClickJumpBlock extends SpriteEntity {

    private Sprite itemSprite;

    /**
     * Fixed angle in degrees. Only its sign picks the bound layout, while update scales the
     * picture offsets by rotation/90.
     */
    private float rotation;

    // 线程不安全
    private Rectangle viewBound;

    public FamilyClickJumpBlock(TextureRegion region, TextureRegion pictureRegion, float rotation) {
        super(region);
        setOrigin(0, 0);
        itemSprite = new Sprite(pictureRegion);

        this.rotation = rotation;
        viewBound = new Rectangle();
    }

    // 方块上面有个图片，一起绘制
    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        if (itemSprite != null) {
            itemSprite.draw(batch);
        }
    }

    // 返回旋转后的显示区域
    @Override
    public Shape2D getBoundingRectangle() {
        // Width and height are not swapped. For example, x=100, y=200, 80 wide and 40 high gives
        // (60,200) for a positive angle and (100,120) otherwise.
        if (rotation > 0) {
            viewBound.setWidth(getWidth());
            viewBound.setHeight(getHeight());
            viewBound.x = getX() - getHeight();
            viewBound.y = getY();
        } else {
            viewBound.setWidth(getWidth());
            viewBound.setHeight(getHeight());
            viewBound.x = getX();
            viewBound.y = getY() - getWidth();
        }

        return viewBound;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        itemSprite.setRotation(rotation);
        // rotation/90 is 1 at 90 degrees, so the picture centre lands at (x - h/2, y + w/2); at 0
        // it sits on the block's origin.
        itemSprite.setCenterX(getX() - rotation / 90 * (getHeight() / 2));
        itemSprite.setCenterY(getY() + rotation / 90 * (getWidth() / 2));
    }
}
