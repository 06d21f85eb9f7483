/*
 * Runs one hide-and-seek round. onEnter pairs each container with the item entity at the same
 * index, hides the item names from the game arguments among those items at random, and wires the
 * clicks. A click opens a container and either reveals the hidden item or, for an empty one,
 * closes it again after a delay. ShowItemTask and CompletionCallback then count the find, and
 * onFinish ends the round once every name that could be placed has been found.
 */
package com.obmebex.lms.course.object.find.scavenger;

import app.base.gdx.touch.click.ClickListener;
import core.base.app.util.Randoms;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;

import java.util.Arrays;

public class ObjectFindScavengerWorld extends BaseEnglishWorld {

    public static final float MAX_INITIAL_ROTATION = 5;
    public static final float DURATION_ITEM_DELAY = 1.5f;
    public static final float DURATION_FADE_OUT = 1f;

    public static final int MAX_DECORATION = 3;
    public static final int MAX_CONTAINERS = 10;

    /**
     * Holds the game arguments after the first; the first argument is only used as the image file
     * prefix in showFoundItem.
     */
    public String[] itemNames;
    /**
     * Each item entity's user data is its hidden name, or null when it is empty or already found;
     * each container carries its item entity as user data.
     */
    public Entity[] containerItems;
    public SpineAnimationEntity[] containers;
    public SpineAnimationEntity star;
    public int containerCount;
    /**
     * Reset on each onEnter and incremented by CompletionCallback.
     */
    public int foundCount;

    public ObjectFindScavengerWorld(JadeAsset asset) {
        super(asset);
    }

    private void showFoundItem(final SpineAnimationEntity container) {
        disableHint();

        // The lookup goes from the container to its item entity to the name; onClick checks for a
        // null name before calling this.
        Entity targetItem = (Entity) container.getUserData();
        String itemName = (String) targetItem.getUserData();

        TextureRegion collectedItemTexture = asset.getTextureRegion(asset.getDirectory() + "/" + game.getArguments()[0] + "_" + itemName + ".png");
        // Centers the sprite on the hidden item; region sizes are ints, so halving rounds down,
        // e.g. a center of 200 and a width of 81 give x = 160.
        SpriteEntity collectedItem = new SpriteEntity(targetItem.getCenterX() - collectedItemTexture.getRegionWidth() / 2, targetItem.getCenterY()
                - collectedItemTexture.getRegionHeight() / 2,
                collectedItemTexture);
        collectedItem.setRotation(Randoms.range(-MAX_INITIAL_ROTATION, MAX_INITIAL_ROTATION));

        addEntity(collectedItem);

        playSounds(itemName);

        //清空藏东西的盒子中的数据
        targetItem.setUserData(null);

        // 淡出后恢复
        schedule(new ShowItemTask(this, collectedItem, container), DURATION_ITEM_DELAY);
    }


    @Override
    public void onEnter() {
        super.onEnter();

        foundCount = 0;
        // Argument 0 is skipped here: with arguments {p, a, b}, itemNames is {a, b}.
        itemNames = Arrays.copyOfRange(game.getArguments(), 1, game.getArguments().length);

        containerCount = 0;

        // Counts the indices below MAX_CONTAINERS where both a container and its item exist; the
        // loops below then fetch indices 0 to containerCount - 1.
        for (int i = 0; i < MAX_CONTAINERS; i++) {
            if (findEntity("container", i) != null && findEntity("container_item", i) != null) {
                containerCount++;
            }
        }

        // The star is shared by every find; ShowItemTask moves it to each revealed item and plays
        // shine there.
        star = (SpineAnimationEntity) findEntity("star");
        star.setSkin("silver_star");
        star.setAnimation("shine", false);
        star.setScale(0.3f);


        ClickListener listener = new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                final SpineAnimationEntity container = (SpineAnimationEntity) entity;
                // Touch stays off until resetContainer or CompletionCallback turns it back on, so
                // a container can't be opened again while its animation runs.
                container.setTouchable(false);

                playSound("click_3");
                container.setAnimation("open", false);
                container.play();

                Entity targetItem = (Entity) container.getUserData();
                // Only an item that still holds a name counts as a find; showFoundItem clears the
                // name, so later clicks on the same container take the empty path.
                if (targetItem.getUserData() != null) {
                    showFoundItem(container);
                } else {
                    resetContainer(container);
                }
            }
        };

        containers = new SpineAnimationEntity[containerCount];
        containerItems = new Entity[containerCount];
        for (int i = 0; i < containers.length; i++) {
            containers[i] = (SpineAnimationEntity) findEntity("container", i);
            containers[i].setAnimation("idle", false);

            containerItems[i] = findEntity("container_item", i);
            // The pairing is set before the shuffle below, so each container keeps its own item
            // whatever the array order becomes.
            containers[i].setUserData(containerItems[i]);
            containers[i].addTouchListener(listener);
        }

        // Decorations are optional and only cosmetic: missing ones are skipped, and clicks on them
        // never change foundCount.
        for (int i = 0; i < MAX_DECORATION; i++) {
            final SpineAnimationEntity decoration = (SpineAnimationEntity) findEntity("decoration", i);
            if (decoration == null) {
                continue;
            }
            decoration.setAnimation("idle", false);
            decoration.play();

            decoration.addTouchListener(new ClickListener() {

                @Override
                public void onClick(Entity entity) {
                    decoration.setTouchable(false);
                    decoration.setAnimation("open", false);
                    decoration.play();

                    schedule(new Timer.Task() {

                        @Override
                        public void run() {
                            decoration.setAnimation("idle", false);
                            decoration.play();
                            decoration.setTouchable(true);
                        }
                    }, DURATION_ITEM_DELAY);
                }

            });

        }

        // 随机物品位置
        containerItems = Randoms.shuffle(containerItems);

        // 把物品名称分配给物品
        for (int i = 0; i < itemNames.length; i++) {
            // Names beyond the number of items are dropped, e.g. 6 names and 4 items name only 4;
            // CompletionCallback uses the same minimum to decide when the round is done.
            if (i < containerItems.length) {
                containerItems[i].setUserData(itemNames[i]);
            }
        }
    }

    @Override
    public void onIdle() {
        // Hints at the first container, in containers order, whose item still holds a name; once
        // every named item is found, no hint is shown.
        for (int i = 0; i < containers.length; i++) {
            Entity container = (Entity) containers[i].getUserData();

            if (container.getUserData() != null) {
                showClickHint(container.getPosition());
                return;
            }
        }
    }

    @Override
    public void onStart() {
        playSounds("i_a");

        startIdleTimer();
    }

    @Override
    public void onFinish() {
        disableTouch();

        // Touch is disabled first, so no container can be opened during the 0.5 delay before
        // progress is reported.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.updateProgress();
            }
        }, 0.5f);
    }

    /**
     * 重置宝箱动画
     */
    private void resetContainer(final SpineAnimationEntity container) {
        // An empty container is never counted; after DURATION_ITEM_DELAY it returns to idle and
        // becomes clickable again.
        schedule(new Timer.Task() {

            @Override
            public void run() {
                container.stop();
                container.setAnimation("idle", false);
                container.play();
                container.setTouchable(true);
            }
        }, DURATION_ITEM_DELAY);
    }
}
