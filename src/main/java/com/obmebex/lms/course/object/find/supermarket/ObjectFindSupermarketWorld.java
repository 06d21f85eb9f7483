/*
 * Runs a supermarket round where the player is shown one target item at a time and looks for it on
 * scrolling shelves. onEnter lays out the wall and floor bounds, the speech bubble, the back
 * shelves and the front shelves with their items, the board and the answer icons. Each shelf runs
 * its own tween, and its completion callback removes it and adds a replacement, so each row keeps
 * cycling. onStart calls showNextItem, which opens the bubble for itemNames[itemIndex] and then
 * waits for an answer. showBubble closes the bubble, marks the icon, advances itemIndex, and
 * either calls onFinish after NUM_ANSWERS items or shows the next one.
 */
package com.obmebex.lms.course.object.find.supermarket;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.util.Randoms;
import app.engine.core.render.Backdrop;
import lib.game.core.action.effect.ShakeAction;
import app.engine.core.motion.value.Countdown;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.find.supermarket.entity.ObjectFindSupermarketEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectFindSupermarketWorld extends BaseEnglishWorld {

    public static final int NUM_ITEMS = 10;

    public static final int NUM_ITEMS_PER_SHELF = 3;

    public static final int NUM_ANSWERS = 6;

    public static final int NUM_BG_SHELFS_TYPES = 6;

    public static final int NUM_BG_SHELFS = 6;

    public static final int Z_ORDER_BG_SHELF = -1;

    public static final int Z_ORDER_STROLLER = 2;

    public static final int Z_ORDER_CART_ITEM = 1;

    public static final int Z_ORDER_FG_SHELF = 3;

    public static final int Z_ORDER_SHELF_ITEM = 4;

    public static final int Z_ORDER_BUBBLE = 5;

    public static final int Z_ORDER_BUBBLE_ITEM = 6;

    public static final int Z_ORDER_BOARD = 10;

    public static final int Z_ORDER_ICON = 11;

    public static final float BG_MOVE_SPEED = 100.0f;

    public static final float FG_MOVE_SPEED = 150.0f;

    /**
     * Amount subtracted from the right edge of the last front shelf when a replacement is placed,
     * so the new shelf overlaps it by 6 units.
     */
    public static final int DISTANCE_SHELF_TWEEN_DELAY = 6;

    public static final float DURATION_FADE_IN = 1f;

    public static final float DURATION_APPEAR = 0.5f;

    public static final float DURATION_WOBBLE = 0.5f;

    public static final float DURATION_FADE_AWAY = 0.5f;

    public TextureRegion[] bgShelfTextures;

    public TextureRegion fgShelfTexture;

    public List<SpriteEntity> bgShelves;

    public List<EntitySet> fgShelves;

    public List<ObjectFindSupermarketEntity> shelfItems;

    public SpineAnimationEntity stroller;

    public String[] itemNames;

    /**
     * Index of the current target, shared by itemNames, icons and the cart_item lookup; it counts
     * from 0 up to NUM_ANSWERS.
     */
    public int itemIndex;

    public List<JadeItemInfo> itemInfos;

    /**
     * Supplies the item info for every new shelf item, so it must exist before any front shelf is
     * built.
     */
    public Randoms.Pool<JadeItemInfo> itemPicker;

    public SpriteEntity bubble;

    public SpriteEntity bubbleItem;

    public SpriteEntity board;

    public TextureRegion bgWallTexture;

    public TextureRegion bgFloorTexture;

    public Rectangle wallBounds;

    public Rectangle floorBounds;

    public Countdown timer;

    public LevelListEntity[] icons;

    public ObjectFindSupermarketWorld(JadeAsset asset) {
        super(asset);
    }

    private ObjectFindSupermarketEntity createItem(Vector2 shelfPosition) {
        // The item's sprite comes from getSoundFor, which builds the image path from the picked
        // info's Name.
        JadeItemInfo itemInfo = itemPicker.next();
        ObjectFindSupermarketEntity shelfItem = new ObjectFindSupermarketEntity(shelfPosition.x, shelfPosition.y, getSoundFor(itemInfo.Name), itemInfo);
        shelfItem.setZOrder(Z_ORDER_SHELF_ITEM);
        return shelfItem;
    }

    private SpriteEntity addBgShelf(float x) {
        // The bg_shelf_pos marker gives the shelf's bottom line. The shelf is first created at
        // that y and then lowered by its own height, so its bottom sits on the marker.
        float baseY = findEntity("bg_shelf_pos").getPosition().y;
        SpriteEntity bgShelfEntity = new SpriteEntity(x, baseY, bgShelfTextures[Randoms.nextInt(bgShelfTextures.length)]);
        bgShelfEntity.setY(baseY - bgShelfEntity.getHeight());
        bgShelfEntity.setZOrder(Z_ORDER_BG_SHELF);
        addEntity(bgShelfEntity);
        bgShelves.add(bgShelfEntity);

        // The duration is the distance to the target at BG_MOVE_SPEED. For example, a shelf at x =
        // 800 with width 200 runs to -200 in (800 + 200) / 100 = 10 seconds.
        BaseTween<?> bgShelfTween = Tween.to(bgShelfEntity, 1, (bgShelfEntity.getX() + bgShelfEntity.getWidth()) / BG_MOVE_SPEED)
                .target(0 - bgShelfEntity.getWidth())
                .ease(Linear.INOUT)
                .start(getTweenManager());
        bgShelfTween.setUserData(bgShelfEntity);
        bgShelfTween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                SpriteEntity finished = (SpriteEntity) baseTween.getUserData();
                bgShelves.remove(finished);
                removeEntity(finished);
                // The replacement starts at the right edge of the newest shelf, but never left of
                // the world width. If the world is 1280 wide and the last shelf ends at 1200, the
                // new shelf is placed at 1280.
                SpriteEntity last = bgShelves.get(bgShelves.size() - 1);
                float shelfX = last.getX() + last.getWidth();
                addBgShelf(shelfX < getWidth() ? getWidth() : shelfX);
            }
        });
        return bgShelfEntity;
    }

    private SpriteEntity addFgShelf(float x) {
        SpriteEntity fgShelfEntity = new SpriteEntity(x, 0, fgShelfTexture);
        // The shelf bottom is set to the floor top, using floorBounds from onEnter.
        fgShelfEntity.setY(getFloorTop() - fgShelfEntity.getHeight());
        fgShelfEntity.setZOrder(Z_ORDER_FG_SHELF);

        // Each slot position is the shelf position plus the offset read from a marker entity. The
        // third slot is picked at random from object_upper_a to object_upper_c, because nextInt(3)
        // returns 0 to 2.
        ObjectFindSupermarketEntity item1 = createItem(fgShelfEntity.getPosition().cpy().add(findEntity("object_lower_a").getPosition()));
        ObjectFindSupermarketEntity item2 = createItem(fgShelfEntity.getPosition().cpy().add(findEntity("object_lower_b").getPosition()));
        ObjectFindSupermarketEntity item3 = createItem(fgShelfEntity.getPosition().cpy().add(findEntity("object_upper_" + (char)(Randoms.nextInt(3) + 'a')).getPosition()));
        shelfItems.add(item1);
        shelfItems.add(item2);
        shelfItems.add(item3);

        // The shelf and its three items move as one set under the same tween.
        final EntitySet fgShelfSet = new EntitySet(fgShelfEntity, item1, item2, item3);
        addEntity(fgShelfSet);
        fgShelves.add(fgShelfSet);

        // This uses the same distance-over-speed duration as the back shelves, but with
        // FG_MOVE_SPEED of 150.
        BaseTween<?> shelfTween = Tween.to(fgShelfSet, 1, (fgShelfSet.getX() + fgShelfSet.getWidth()) / FG_MOVE_SPEED)
                .target(0 - fgShelfSet.getWidth())
                .ease(Linear.INOUT)
                .start(getTweenManager());
        shelfTween.setUserData(fgShelfSet);
        shelfTween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                EntitySet finished = (EntitySet) baseTween.getUserData();
                // The set and each item are removed separately from the world and the lists. item1
                // to item3 are captured from the enclosing call, so they always belong to the
                // finished set.
                removeEntity(finished);
                fgShelves.remove(finished);
                removeEntity(item1);
                removeEntity(item2);
                removeEntity(item3);
                shelfItems.remove(item1);
                shelfItems.remove(item2);
                shelfItems.remove(item3);
                EntitySet last = fgShelves.get(fgShelves.size() - 1);
                // The new shelf's x is the last shelf's x plus the texture width, minus 6. For
                // example, with x = 900 and a width of 400, the new x is 1294.
                float shelfX = last.getX() + fgShelfTexture.getRegionWidth() - DISTANCE_SHELF_TWEEN_DELAY;
                addFgShelf(shelfX);
            }
        });
        return fgShelfEntity;
    }

    private TextureRegion getSoundFor(String item) {
        // The image path is the asset directory plus "/item_" plus the name plus ".png", so the
        // name "apple" gives "<dir>/item_apple.png".
        return asset.getTextureRegion(asset.getDirectory() + "/item_" + item + ".png");
    }

    @Override
    public void onEnter() {
        super.onEnter();

        itemIndex = 0;
        // The game arguments are the ordered list of target item names; NUM_ANSWERS of them are
        // read by index.
        itemNames = game.getArguments();
        bgWallTexture = asset.getTextureRegion("bg_wall");
        bgFloorTexture = asset.getTextureRegion("bg_floor");
        wallBounds = new Rectangle(0, findEntity("bg_wall_pos").getPosition().y, getWidth(), bgWallTexture.getRegionHeight());
        floorBounds = new Rectangle(0, findEntity("bg_floor_pos").getPosition().y, getWidth(), bgFloorTexture.getRegionHeight());

        bubble = (SpriteEntity) findEntity("bubble");
        bubble.setZOrder(Z_ORDER_BUBBLE);

        bubble.setVisibility(1);

        bubbleItem = new SpriteEntity(findEntity("bubble_item").getPosition().x, findEntity("bubble_item").getPosition().y, new Sprite());
        bubbleItem.setVisibility(1);
        bubbleItem.setZOrder(Z_ORDER_BUBBLE_ITEM);

        addEntity(bubbleItem);

        // init items and picker
        itemInfos = Arrays.asList(item.getItemInfos());
        // The picker must be built before the front shelves below, because createItem draws from
        // it.
        itemPicker = Randoms.createPool(itemInfos.toArray(new JadeItemInfo[0]));

        // init bg shelf textures
        bgShelfTextures = new TextureRegion[NUM_BG_SHELFS_TYPES];
        for (int i = 0; i < bgShelfTextures.length; ++i) {
            bgShelfTextures[i] = asset.getTextureRegion("bg_shelf_" + (char)('a' + i));
        }

        // fill initial bg shelves
        float shelfX = 0;
        // The list is created before the first addBgShelf call, because that method appends to it.
        bgShelves = new ArrayList<>();
        // Widths are added until the row reaches the world width. For example, in a 1280-wide
        // world with 300-wide shelves, shelves go at 0, 300, 600, 900 and 1200, and the extra
        // shelf goes at 1500.
        while (shelfX < getWidth()) {
            shelfX += addBgShelf(shelfX).getWidth();
        }
        // one extra shelf past the right edge
        addBgShelf(shelfX);

        // init fg shelf texture
        fgShelfTexture = asset.getTextureRegion("fg_shelf");

        // fill initial fg shelves
        shelfX = 0;
        fgShelves = new ArrayList<>();
        // Both lists must exist before addFgShelf runs, because it appends the set and its items
        // to them. The loop uses the width of the returned shelf sprite.
        shelfItems = new ArrayList<>();
        while (shelfX < getWidth()) {
            shelfX += addFgShelf(shelfX).getWidth();
        }
        // one extra shelf past the right edge
        addFgShelf(shelfX);

        stroller = (SpineAnimationEntity) findEntity("stroller");
        stroller.setZOrder(Z_ORDER_STROLLER);
        stroller.setAnimation("animation", true);

        board = (SpriteEntity) findEntity("board");
        board.setZOrder(Z_ORDER_BOARD);
        board.setX(board.getX() + getOffsetX());

        icons = new LevelListEntity[NUM_ANSWERS];
        for (int i = 0; i < icons.length; ++i) {
            icons[i] = (LevelListEntity) findEntity("icon_" + (char)('a' + i));
            icons[i].setZOrder(Z_ORDER_ICON);
            icons[i].setX(icons[i].getX() + getOffsetX());
        }

        timer = new Countdown();
        // render reads timer.color every frame, so this countdown and its long tween must be set
        // up in onEnter before the first draw.
        Tween.to(timer, 1, 2.1474836E07F).target(-2.1474836E09F)
                .ease(Linear.INOUT)
                .start(getTweenManager());

        stroller.play();
    }

    @Override
    public void onIdle() {
        // The hint is taken from the first shelf item whose name matches the current target. If no
        // matching item is on screen, no hint plays.
        for (int i = 0; i < shelfItems.size(); ++i) {
            if (shelfItems.get(i).getItemData().Name.equals(itemNames[itemIndex])) {
                // The hint drags from 50 units left of the item's center to the cart_item slot
                // whose index matches itemIndex.
                playDragHint(shelfItems.get(i).getCenter().cpy().add(-50.0F, 0.0F), findEntity("cart_item", itemIndex).getCenter());
                break;
            }
        }
    }

    public void showBubble() {
        // The item shakes first. The scheduled task waits DURATION_WOBBLE before fading out both
        // the bubble and the item.
        bubbleItem.addAction(new ShakeAction(1, 10f).setDuration(0.25f).setRepeatCount(1));
        schedule(new Timer.Task() {
            @Override
            public void run() {
                Timeline.createParallel()
                        .push(Tween.to(bubbleItem, 7, DURATION_FADE_AWAY).target(0))
                        .push(Tween.to(bubbleItem, 8, DURATION_FADE_AWAY).target(0))
                        .push(Tween.to(bubble, 8, DURATION_FADE_AWAY).target(0))
                        .start(getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                // The callback fires once the fade finishes. Only then does it set
                                // the icon to level 2 and advance itemIndex, so the icon index is
                                // still the item that was just answered.
                                icons[itemIndex].setLevel(2);

                                playSound("puzzle_2");

                                ++itemIndex;
                                // After the sixth answer (itemIndex reaches 6), the round ends
                                // instead of opening another bubble.
                                if (itemIndex >= NUM_ANSWERS) {
                                    onFinish();
                                } else {
                                    showNextItem();
                                }
                            }
                        });
            }
        }, DURATION_WOBBLE);
    }

    public void showNextItem() {
        // The bubble image uses the same path pattern as getSoundFor, for the name at itemIndex.
        bubbleItem.setRegion(asset.getTextureRegion(asset.getDirectory() + "/item_" + game.getArguments()[itemIndex] + ".png"));

        playSound("appear_2");
        // The bubble is reset to rotation 0 and scale 0 with its origin at the item's height. Its
        // two tweens then animate it to 1 from that reset state.
        bubble.setRotation(0);
        bubble.setScale(0);
        bubble.setVisibility(0);
        bubble.setOrigin(0, bubbleItem.getHeight());
        Timeline.createParallel().push(Tween.to(bubble, 7, DURATION_FADE_IN).target(1))
                .push(Tween.to(bubble, 8, DURATION_FADE_IN).target(1))
                .start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // The voice and the item animation start only after the bubble tweens
                        // finish. The item is reset first, so repeated rounds start from the same
                        // state.
                        playVoice(asset.getSound(game.getArguments()[itemIndex]));

                        bubbleItem.setScale(1);
                        bubbleItem.setRotation(0);
                        bubbleItem.setVisibility(0);
                        bubbleItem.setOrigin(bubbleItem.getWidth() / 2, bubbleItem.getHeight() / 2);

                        Timeline.createParallel()
                                .push(Tween.to(bubbleItem, 7, DURATION_APPEAR).target(0.6f))
                                .push(Tween.from(bubbleItem, 4, DURATION_APPEAR).target(-360))
                                .start(getTweenManager());

                        // Answering is enabled as soon as the item animation has started, without
                        // waiting for it to end.
                        waitForAnswer();
                    }
                });
    }

    @Override
    public void onStart() {
        // The intro sound and the cart sound start, then the first target is shown.
        playSounds(new String[]{"i_a"});

        playSound("cart_1", null, true);
        showNextItem();
    }

    @Override
    public void render(Batch batch) {
        // The wall and floor are drawn before super.render, so every entity appears over them.
        // Both use the countdown's color.
        Backdrop.draw(batch, bgWallTexture, wallBounds, timer.color);
        Backdrop.draw(batch, bgFloorTexture, floorBounds, timer.color);
        super.render(batch);
    }

    @Override
    public void onFinish() {
        // This is reached from showBubble once all NUM_ANSWERS items are found, and it only
        // reports progress to the game.
        game.updateProgress();
    }

    /** The top of the floor, where the front shelves stand. */
    private float getFloorTop() {
        return floorBounds.y;
    }

    /** Lets the player answer: the idle hint runs again until an item is dropped. */
    public void waitForAnswer() {
        // Turning hints on and restarting the idle timer is what lets onIdle run and show the drag
        // hint again.
        hintEnabled = true;
        startIdleTimer();
    }
}
