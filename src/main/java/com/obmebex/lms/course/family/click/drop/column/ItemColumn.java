/*
 * Manages one column of item slots for one player in the drop game. The constructor lays out one
 * shadow sprite per slot in a row from origin, stepping by the world's shadowOffset.x in the sign
 * of direction / 90, and adds an invisible placeholder over that row as the touch target. Each
 * touch on the placeholder spawns an item, tweens it to the next slot, counts it and resets the
 * round's start time. getState compares that count with the capacity, animateExtraItems plays a
 * tween sequence on items past the capacity, and clear takes all of the column's entities out of
 * the world.
 */
package com.obmebex.lms.course.family.click.drop.column;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.course.family.click.drop.FamilyClickDropGame;
import com.obmebex.lms.course.family.click.drop.FamilyClickDropWorld;
import com.obmebex.lms.course.family.click.drop.round.DropRound;

import core.base.engine.input.TouchListener;

import java.util.ArrayList;
import java.util.List;

public class ItemColumn {

    private final static int MAX_ITEMS = 5;

    private FamilyClickDropWorld world;
    private DropRound round;

    private SpriteEntity[] shadows;
    private PlaceholderEntity placeholder;
    private List<SpriteEntity> items;

    private Vector2 origin;
    private float direction;
    private int capacity;
    private int state;  /* 0-在增加 1-满 2-多余的不满 3-多余的都满了 */
    /**
     * Number of items added so far; it also picks the slot the next item moves to, and addItem
     * puts no upper limit on it.
     */
    private int count;

    public ItemColumn(DropRound round, SpriteEntity[] shadows, Vector2 origin, float direction, int capacity) {
        this.world = FamilyClickDropGame.getInstance().getWorld();
        this.round = round;
        this.shadows = shadows;
        this.origin = origin;
        this.direction = direction;
        this.capacity = capacity;
        this.count = 0;
        this.state = 0;
        this.items = new ArrayList<>();

        initPlaceholder();
        layoutShadows();
    }

    private void addItem() {
        // The item starts at the screen's horizontal centre on the column's row and is textured
        // for the round's current word.
        SpriteEntity itemDrop = new SpriteEntity(world.getAsset().getTextureRegion(round.getCurrentWord() + "_item"));
        itemDrop.setPosition(world.getWidth() / 2, origin.y);
        itemDrop.setRotation(direction);
        world.addEntity(itemDrop);
        items.add(itemDrop);

        // count is read before the increment, so the first item goes to slot 0. Both branches end
        // at origin.x - width / 2, shifted by count offsets to the right for 90 and to the left
        // otherwise; with origin.x 100, offset 30, width 40 and count 2 that is 140 or 20.
        if (direction == 90f) {
            Tween.to(itemDrop, 1, 0.3f)
                    .target(origin.x + world.shadowOffset.x * count - itemDrop.getWidth() / 2)
                    .start(world.getTweenManager());
        } else {
            Tween.to(itemDrop, 1, 0.3f)
                    .target(origin.x + (world.shadowOffset.x * count + itemDrop.getWidth() / 2) * -1)
                    .start(world.getTweenManager());
        }

        count++;
    }

    private void initPlaceholder() {
        placeholder = new PlaceholderEntity();
        world.addEntity(placeholder);

        // Width and height take the shadow's height and width, swapped to match the quarter turn;
        // the width adds three offsets, and the x is pushed 1.5 offsets in the column's direction.
        placeholder.setWidth(shadows[0].getHeight() + world.shadowOffset.x * 3);
        placeholder.setHeight(shadows[0].getWidth());
        placeholder.setPosition(origin.x + world.shadowOffset.x * (direction / 90) * 1.5f, origin.y);
        // Touch bounds are copied from the bounds only after size and position are set, so this
        // call must stay after them.
        placeholder.setTouchBounds(placeholder.getBounds());

        placeholder.addTouchListener(new TouchListener() {
            @Override
            public void onTouchDown(Entity entity, int pointer, float x, float y) {
                world.playSound("click");
                addItem();
                // The start time is reset after the item is added, on every tap.
                round.setStartTime(TimeUtils.millis());
            }

            @Override
            public void onTouchUp(Entity entity, int pointer, float x, float y) {

            }
        });
    }

    private void layoutShadows() {
        for (int i = 0; i < shadows.length; i++) {
            // With direction 90, shadow i sits i offsets to the right of origin; with -90, i
            // offsets to the left.
            shadows[i].setPosition(origin.x + world.shadowOffset.x * direction / 90 * i, origin.y);
            shadows[i].setRotation(direction);
            world.addEntity(shadows[i]);
        }
    }

    /**
     * Order matters: equality with capacity is tested first, then MAX_ITEMS, then overflow. With
     * capacity 3, counts 3, 4 and 5 give 1, 2 and 3; any count below capacity gives 0.
     */
    private void updateState() {
        if (count == capacity) {
            state = 1;
        } else if (count >= MAX_ITEMS) {
            state = 3;
        } else if (count > capacity) {
            state = 2;
        } else {
            state = 0;
        }
    }

    public PlaceholderEntity getPlaceholder() {
        return placeholder;
    }

    /**
     * Only items from index capacity up to count are animated, each with its own four-step
     * sequence on tween type 8 alternating targets 0 and 1; nothing runs when count is at or below
     * capacity.
     */
    public void animateExtraItems() {
        if (count > capacity) {
            for (int i = capacity; i < count; i++) {
                SpriteEntity item = items.get(i);
                Timeline.createSequence()
                        .push(Tween.to(item, 8, 0.1f).target(0))
                        .push(Tween.to(item, 8, 0.1f).target(1))
                        .push(Tween.to(item, 8, 0.06f).target(0))
                        .push(Tween.to(item, 8, 0.06f).target(1))
                        .start(world.getTweenManager());
            }
        }
    }

    /**
     * Removes the entities from the world but leaves count and the item list as they are;
     * DropRound builds fresh columns after calling this.
     */
    public void clear() {
        world.removeEntity(placeholder);
        for (SpriteEntity shadow : shadows) {
            world.removeEntity(shadow);
        }
        for (SpriteEntity item : items) {
            world.removeEntity(item);
        }
    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * The state field is recomputed here on each call, so read it through this getter.
     */
    public int getState() {
        updateState();
        return state;
    }

}
