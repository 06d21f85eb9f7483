/*
 * A board sprite that the player drags onto an adjacent sprite to request a swap. A touch with
 * pointer 1 moves it from idle to dragging and records where it started. Each drag event moves a
 * hidden placeholder by the drag delta and tests that placeholder for collisions. The first
 * adjacent hit puts both entities into the swap state, disables touch and passes control to the
 * world. A drop, or the touch listener, returns an entity that is still dragging to idle.
 */
package com.obmebex.lms.course.object.align.marble.entity;

import core.base.app.event.GameEventListener;
import core.base.app.event.listener.EntityEventListener;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lms.course.object.align.marble.ObjectAlignMarbleAsset;
import com.obmebex.lms.course.object.align.marble.ObjectAlignMarbleGame;
import com.obmebex.lms.course.object.align.marble.ObjectAlignMarbleItem;
import com.obmebex.lms.course.object.align.marble.ObjectAlignMarbleWorld;

import java.util.List;

public class ObjectAlignMarbleEntity extends SpriteEntity implements DragListener, GameEventListener {

	/**
	 * The margin shrinks the collision box on every side; a 200x200 sprite gets a 120x120 box
	 * offset by 40, and a side of 80 or less gives a zero or negative size.
	 */
	public static float COLLISION_MARGIN = 40f;

	/**
	 * Status codes are plain ints passed to setStatus; this class only sets idle, dragging and
	 * swap itself.
	 */
	public static int STATUS_IDLE = 0;

	public static int STATUS_DRAGGING = 1;

	public static int STATUS_SWAP = 2;

	public static int STATUS_MATCHING = 3;

	public static int STATUS_HINTING = 4;

	private ObjectAlignMarbleAsset mAsset;

	private ObjectAlignMarbleWorld mWorld;

	// 用于碰撞检测的entity
	private Entity mDragEntity;

	/**
	 * Drag deltas are added to this origin; onTouch sets it together with the dragging status,
	 * which is the only state in which onDrag reads it.
	 */
	private Vector2 mOrgPosition;

	private ObjectAlignMarbleItem mItemData;

	public ObjectAlignMarbleEntity(ObjectAlignMarbleItem itemData) {
		super(0, 0, ObjectAlignMarbleGame.getInstance().getAsset().loadItemRegion(itemData));
		this.mAsset = ObjectAlignMarbleGame.getInstance().getAsset();
		this.mWorld = ObjectAlignMarbleGame.getInstance().getWorld();

		mItemData = itemData;
		// The placeholder is sized like the sprite, so collision tests move it while the visible
		// sprite stays where it is during the drag.
		mDragEntity = new PlaceholderEntity();
		mDragEntity.setPosition(getPosition().cpy());
		mDragEntity.setWidth(getWidth());
		mDragEntity.setHeight(getHeight());

		// Whenever this listener fires, an entity still in the dragging state goes back to idle at
		// z-order 1.
		addTouchListener(new EntityEventListener() {
			@Override
			public void onEvent(Entity entity) {
				if (getStatus() == STATUS_DRAGGING) {
					setStatus(STATUS_IDLE);
					setZOrder(1);
				}
			}
		});
	}

	@Override
	public void onTouch(int pointer, float worldX, float worldY) {
		// Only pointer 1 is handled, and it stops the world's hinting even when this entity is not
		// idle.
		if (pointer == 1) {
			mWorld.stopHinting();

			if (getStatus() == STATUS_IDLE) {
				mOrgPosition = getPosition().cpy();
				mDragEntity.setPosition(getPosition().cpy());
				setStatus(STATUS_DRAGGING);
				// Z-order 2 draws the dragged sprite above the others, which sit at 1.
				setZOrder(2);
			}
		}
	}

	@Override
	public void onDrag(float screenX, float screenY, float worldX, float worldY, float deltaX, float deltaY) {
		if (getStatus() == STATUS_DRAGGING) {

			// The placeholder sits at origin plus delta; for example, origin (100,200) with delta
			// (30,-10) puts it at (130,190).
			mDragEntity.setX(mOrgPosition.x + deltaX);
			mDragEntity.setY(mOrgPosition.y + deltaY);

			// Every hit is cast to this class, so the collisions reported here must be entities of
			// this type.
			List<Entity> collides = mWorld.findCollisions(mDragEntity, 1);

			// 获取拖动的对象要与之交换的对象
			ObjectAlignMarbleEntity adjacentEntity = null;

			if (collides.size() > 0) {
				for (int i = 0; i < collides.size(); i++) {
					// The first adjacent entity in list order wins; non-adjacent overlaps are
					// ignored.
					if (mWorld.isAdjacent(this, (ObjectAlignMarbleEntity) collides.get(i))) {
						adjacentEntity = (ObjectAlignMarbleEntity) collides.get(i);
						break;
					}
				}
			}

			// 检测拖动交换
			if (adjacentEntity != null) {
				// Both entities leave the dragging state, so later drag and drop calls on this one
				// do nothing until its status changes again.
				mWorld.disableTouch();
				setStatus(STATUS_SWAP);
				adjacentEntity.setStatus(STATUS_SWAP);
				setZOrder(1);

				// The world's verdict chooses between a real swap and an animated revert of the
				// pair.
				if (mWorld.canSwap(this, adjacentEntity)) {
					mWorld.swapEntities(this, adjacentEntity);
				} else {
					mWorld.revertSwap(this, adjacentEntity);
				}

			}
		}
	}

	@Override
	public void onDrop(float screenX, float screenY, float worldX, float worldY, float deltaX, float deltaY) {
		// A drop only ends a drag that never turned into a swap.
		if (getStatus() == STATUS_DRAGGING) {
			setStatus(STATUS_IDLE);
			setZOrder(1);
		}
	}

	/**
	 * 获取实体的碰撞区域
	 */
	@Override
	public Shape2D getBoundingRectangle() {
		// The box uses the current sprite position, not the placeholder.
		return new Rectangle(
				(this.getPosition().x + ObjectAlignMarbleEntity.COLLISION_MARGIN),
				(this.getPosition().y + ObjectAlignMarbleEntity.COLLISION_MARGIN),
				(this.getWidth() - ObjectAlignMarbleEntity.COLLISION_MARGIN * 2),
				(this.getHeight() - ObjectAlignMarbleEntity.COLLISION_MARGIN * 2));
	}

	/**
	 * 获取Item数据
	 */
	public ObjectAlignMarbleItem getItemData() {
		return mItemData;
	}

	/**
	 * 设置Item数据
	 */
	public void setItemData(ObjectAlignMarbleItem itemData) {
		// The sprite region is reloaded with the data, so the texture always follows the item.
		mItemData = itemData;
		getSprite().setRegion(mAsset.loadItemRegion(itemData));
	}

	/**
	 * 判断是不是相同的Item
	 */
	public boolean isSameItem(ObjectAlignMarbleEntity other) {
		// Comparison is by full asset name, so "apple" and "apple_1" count as different items even
		// though they share a text file.
		return getItemData().assetName.equals(other.getItemData().assetName);
	}

}
