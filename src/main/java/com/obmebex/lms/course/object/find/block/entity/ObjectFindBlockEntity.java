/*
 * A grid block drawn as a sprite whose texture depends on its color, with an item picture drawn
 * over it. The item picture is one frame picked from the item's frame set. The row and column can
 * be changed after construction, so the block can record where it sits in a grid. The constructor
 * reads the world and asset from the ObjectFindBlockGame instance, so that world and its textures
 * must already exist.
 */
package com.obmebex.lms.course.object.find.block.entity;

import core.base.app.util.Randoms;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.object.find.block.ObjectFindBlockGame;
import com.obmebex.lms.course.object.find.block.ObjectFindBlockWorld;

public class ObjectFindBlockEntity extends SpriteEntity {

    private JadeItemInfo mItemData;

    private String mColor;

    private int mRow;

    private int mColumn;

    private ObjectFindBlockWorld mWorld;

    private Sprite mItemSprite;

    /**
     * @param position 位置
     * @param itemData 物品数据
     * @param color 颜色
     * @param row 行
     * @param column 列
     */
    public ObjectFindBlockEntity(Vector2 position, JadeItemInfo itemData, String color, int row, int column) {
        // The block texture name is "block_" plus the color, so a color of "red" looks up
        // "block_red".
        super(position.x, position.y, ObjectFindBlockGame.getInstance().getWorld().getAsset().getTextureRegion("block_" + color));

        this.mItemData = itemData;
        this.mColor = color;
        this.mRow = row;
        this.mColumn = column;

        this.mWorld = ObjectFindBlockGame.getInstance().getWorld();
        // The frames path is the asset directory, then the item name with ".txt/", then the name
        // again; an item named "cup" gives "<directory>/cup.txt/cup".
        TextureRegion[] frames = this.mWorld.getAsset().getFrames(this.mWorld.getAsset().getDirectory() + "/" + itemData.Name + ".txt/" + itemData.Name);
        this.mItemSprite = new Sprite(Randoms.pick(frames));
    }

    public JadeItemInfo getItemData() {
        return mItemData;
    }

    public String getColor() {
        return mColor;
    }

    public int getColumn() {
        return mColumn;
    }

    public int getRow() {
        return mRow;
    }

    public void setColumn(int column) {
        this.mColumn = column;
    }

    public void setRow(int row) {
        this.mRow = row;
    }

    @Override
    public void draw(Batch batch) {
        // The block is drawn first so the item sprite lands on top of it.
        super.draw(batch);

        // The item sprite's transform is copied from the block on every draw, so it follows any
        // move, rotation or scale applied to the block.
        mItemSprite.setX(getX());
        mItemSprite.setY(getY());
        mItemSprite.setRotation(getRotation());
        mItemSprite.setScale(getScale());
        mItemSprite.draw(batch);
    }
}
