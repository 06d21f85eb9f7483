/*
 * Runs the basket catching round: items named by the shuffled game arguments fall one at a time,
 * and the player drags the character sideways to catch them. onEnter sets up the progress bar, the
 * character and its empty item slots, and onStart drops the first item. Each frame, update checks
 * for a catch and steps the character toward the drag target. The character entity pulls a caught
 * item into the basket and then calls onItemGathered, which counts it and drops the next item
 * until NUM_ITEMS have been gathered.
 */
package com.obmebex.lms.course.object.collect.basket;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.event.GameEventListener;
import lib.game.core.util.Lists;
import core.base.app.util.Randoms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Slot;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.collect.basket.entity.ObjectCollectBasketYangyang;

import java.util.Arrays;
import java.util.Random;

public class ObjectCollectBasketWorld extends BaseEnglishWorld implements GameEventListener, DragListener {

    static final String LOG_TAG = "ObjectCollectBasketWorld";

    /**
     * 掉落速度范围
     */
    public static final float DROP_SPEED_MIN = 150.0f;
    public static final float DROP_SPEED_MAX = 300.0f;

    /**
     * 淡出时间（秒）
     */
    public static final float DURATION_FADE = 1.0f;

    /**
     * 关卡物品总数
     */
    public static final int NUM_ITEMS = 10;

    /**
     * 篮子移动位移
     */
    public static final int MOVE_DISTANCE = 10;

    /**
     * Item states stored on currentItem. update tests for a catch only while the item is DROPPING,
     * and catchItem switches it to GATHERING, so each item is caught once.
     */
    public static final int STATUS_ITEM_DROPPING = 0;

    public static final int STATUS_ITEM_GATHERING = 1;

    /**
     * 绘制层级
     */
    public static final int Z_ORDER_YANGYANG = 1;
    public static final int Z_ORDER_ITEM = 2;
    public static final int Z_ORDER_BASKET = 3;

    public Random random = new Random();

    /**
     * 羊羊
     */
    public ObjectCollectBasketYangyang yangyang;

    /**
     * 掉落的物品
     */
    public SpriteEntity currentItem;

    public String[] itemNames;

    public int itemIndex;

    public int itemCount;

    public Slot basketBone;

    public boolean dragging;

    public Vector2 startPosition;

    /**
     * 进度条
     */
    public ProgressBar progressBar;

    /**
     * Horizontal center the character walks toward. onDrag and onDrop set it, and update
     * approaches it by at most MOVE_DISTANCE per frame.
     */
    private float desiredX;

    public ObjectCollectBasketWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        itemCount = 0;
        progressBar = new ProgressBar(findEntity("progress_position").getX(), findEntity("progress_position").getY(),
                asset.getTextureRegion("progress_container"),
                asset.getTextureRegion("progress_bar"),
                asset.getTextureRegion("progress_indicator"));
        progressBar.setBarOffset(16);
        progressBar.setBarWidth(304);
        progressBar.setIndicatorOffset(-20);
        addEntity(progressBar);

        // 随机算法
        itemNames = game.getArguments();
        // Randomizes the drop order, which dropNextItem then walks through cyclically.
        itemNames = Lists.shuffle(Arrays.asList(itemNames)).toArray(itemNames);

        yangyang = new ObjectCollectBasketYangyang((SpineAnimationEntity) findEntity("yangyang"));
        yangyang.setAutoPlay(false);

        // 设置渲染层级
        int mask = yangyang.findSlotIndex("box");
        // The first arguments, 1 and 3, equal Z_ORDER_YANGYANG and Z_ORDER_BASKET, which lie on
        // either side of Z_ORDER_ITEM = 2.
        yangyang.setRenderLayers(new SpineAnimationEntity.RenderLayer(1, 0, mask),
                new SpineAnimationEntity.RenderLayer(3, mask));

        basketBone = yangyang.findSlot("basket");
        // Starting desiredX at the current center keeps update from moving the character before
        // any drag.
        desiredX = yangyang.getCenterX();

        // Slots item1 to item10 match NUM_ITEMS, and onItemGathered fills them one by one.
        for (int i = 0; i < NUM_ITEMS; i++) {
            // 清空所有物品槽位
            yangyang.setAttachment("item" + (i + 1), null);
        }
    }

    @Override
    public void onStart() {
        // 播放音效
        playSounds(new String[]{"i_a"});

        // 掉落第一个物品
        dropNextItem();

        // 开始计时
        startIdleTimer();
    }

    /**
     * 下落ITEM实体
     */
    private void dropNextItem() {
        // The index is incremented before wrapping, and itemIndex starts at the field default 0,
        // so with 3 names the drops use 1, 2, 0, 1 and so on. Names repeat when fewer than
        // NUM_ITEMS are given.
        itemIndex = ++itemIndex % itemNames.length;
        String name = itemNames[itemIndex];
        playSound("drop_2");
        currentItem = new SpriteEntity(asset.loadRegion(asset.getDirectory() + "/" + name + ".png"));
        currentItem.setZOrder(Z_ORDER_ITEM);
        addEntity(currentItem);

        // A random x in [0, width - itemWidth) keeps the whole item on screen, and y = -height
        // starts it just beyond the edge at y 0.
        currentItem.setX(random.nextFloat() * (getWidth() - currentItem.getWidth()));
        currentItem.setY(-1 * currentItem.getHeight());

        float dropSpeed = Randoms.range(DROP_SPEED_MIN, DROP_SPEED_MAX);
        // The fall takes getHeight() / dropSpeed seconds (for example 720 / 240 = 3 s) toward
        // getHeight() minus the item height. A second tween of DURATION_FADE with target 0
        // follows.
        BaseTween tween = Timeline.createSequence()
                .push(Tween
                        .to(currentItem,
                                2,
                                getHeight() / dropSpeed)
                        .target(getHeight() - currentItem.getHeight())
                        .ease(Linear.INOUT))
                .push(Tween
                        .to(currentItem,
                                8,
                                DURATION_FADE)
                        .target(0.0f));

        currentItem.addTween(tween);
        // Runs when the whole sequence completes. It removes the item without counting it and
        // drops the next one.
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                removeEntity(currentItem);
                currentItem = null;
                dropNextItem();
            }
        });
        // catchItem reads this name back to play the item's own sound.
        currentItem.setUserData(name);
    }

    @Override
    public void onIdle() {
        if (currentItem != null) {
            // item在羊羊头顶
            if (currentItem.getCenterY() < yangyang.getCenterY()) {
                // Hints only while the item's center is above the character's center (smaller y,
                // since items fall toward larger y). The hint runs from the character to the point
                // at the item's x and the character's height.
                playDragHint(yangyang.getCenter(), new Vector2(currentItem.getCenterX(), yangyang.getCenterY()));
            }
        }
    }

    @Override
    public void onFinish() {
        stopIdle();

        // 停止拖拽
        stopDragging();

        // 记录结果
        game.updateProgress();
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.Batch batch) {
        super.render(batch);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // 当前物品不为空
        if (currentItem != null && yangyang != null) {
            // The test point is the item's center x and its y plus two thirds of its height. For
            // example, y 100 and height 60 give 140, so a catch registers when the item's lower
            // part enters the basket slot.
            if (currentItem.getStatus() == STATUS_ITEM_DROPPING &&
                    yangyang.slotContains(basketBone,
                            currentItem.getCenterX(),
                            currentItem.getY() + 2 * currentItem.getHeight() / 3.0f)) {

                catchItem();
            }
        }

        // 拖拽位移
        if (yangyang.getCenterX() != desiredX) {
            // Runs every frame until the center reaches desiredX, so the character keeps walking
            // after a drop.
            updateBasketPosition();
        }
    }

    /**
     * 接住物品
     */
    private void catchItem() {
        disableHint();
        currentItem.setStatus(STATUS_ITEM_GATHERING);
        playSound("catch_1");

        String itemName = (String) currentItem.getUserData();
        asset.getSound(itemName).play();
        currentItem.stopEffects();
        // itemCount is the number already gathered, so this item goes to bone item(itemCount + 1).
        // The entity calls onItemGathered when its pull tween ends.
        yangyang.gatherItem(itemCount);
        yangyang.playAnimation("happy_b");
        playSound("giggle_1");
    }

    public void onItemGathered() {
        // Attaches the caught item's region to slot item(itemCount + 1) before the count is
        // incremented below, matching the bone chosen in gatherItem.
        yangyang.setAttachment("item" + (itemCount + 1), "item" + (itemCount), currentItem.getRegion());
        removeEntity(currentItem);
        progressBar.setProgress(++itemCount, NUM_ITEMS, ObjectCollectBasketYangyang.DURATION_GATHER);

        // Reaching NUM_ITEMS ends the round with no further drop; otherwise the next item falls at
        // once.
        if (itemCount >= NUM_ITEMS) {
            onFinish();
        } else {
            dropNextItem();
        }
    }

    @Override
    public void onTouch(int pointer, float x, float y) {
        // Dragging starts only for pointer 1 landing on the character.
        if (pointer == 1 && yangyang.contains(x, y)) {
            dragging = true;
            playSound("move_1", null, true);
            startPosition = yangyang.getPosition().cpy();
            yangyang.setAnimation("walk_left", true);
            yangyang.play();
        }
    }

    @Override
    public void onDrag(float x, float y, float deltaX, float deltaY, float distanceX, float distanceY) {
        if (dragging) {
            desiredX = x;

            if (GdxConfig.DEBUG) {
                Gdx.app.log(LOG_TAG, "drag, desired x:" + desiredX + ", current x:" + yangyang.getX());
            }
        }
    }

    @Override
    public void onDrop(float x, float y, float deltaX, float deltaY, float distanceX, float distanceY) {
        if (dragging) {
            // The drop point becomes the final target. stopDragging pauses the animation, but
            // update still walks the character there.
            desiredX = x;

            stopDragging();

            if (GdxConfig.DEBUG) {
                Gdx.app.log(LOG_TAG, "drop, desired x:" + desiredX + ", current x:" + yangyang.getX());
            }
        }
    }

    /**
     * 更新篮子位置
     */
    private void updateBasketPosition() {
        float x = desiredX;

        // 每次最多移动 MOVE_DISTANCE
        if (x > yangyang.getCenter().x + MOVE_DISTANCE) {
            // Clamps the step to MOVE_DISTANCE. For example, center 100 and desiredX 150 give x
            // 110, while desiredX 95 is reached in one step.
            x = yangyang.getCenter().x + MOVE_DISTANCE;
        } else if (x < yangyang.getCenter().x - MOVE_DISTANCE) {
            x = yangyang.getCenter().x - MOVE_DISTANCE;
        }

        if (canMoveTo(x)) {
            // 切换朝向
            if (x > yangyang.getCenterX()) {
                // Moving right sets flipX to true and moving left sets it to false; an equal x
                // keeps the current facing.
                yangyang.getSkeleton().setFlipX(true);
            } else if (x < yangyang.getCenterX()) {
                yangyang.getSkeleton().setFlipX(false);
            }

            // 移动羊羊
            yangyang.setCenterX(x);
        }
    }

    private boolean canMoveTo(float x) {
        // Refuses a leftward move while the character's bounds contain x 0 at its own y, and a
        // rightward move while they contain the screen width. It therefore stops at either edge
        // but can still step back inward.
        return !(yangyang.contains(0f, yangyang.getY()) && x < yangyang.getCenterX()) &&
                !(yangyang.contains(getWidth(), yangyang.getY()) && x > yangyang.getCenterX());
    }

    private void stopDragging() {
        // Shared by onDrop and onFinish. It ends dragging, stops the move sound and pauses the
        // walk animation.
        dragging = false;
        stopSound("move_1");
        yangyang.pause();
    }
}
