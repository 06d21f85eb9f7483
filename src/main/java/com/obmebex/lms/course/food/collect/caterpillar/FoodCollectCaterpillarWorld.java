/*
 * Runs a three-row lane game: the animal stays at one x while the road scrolls, and answer items
 * enter from the right edge of a random row at a fixed interval and glide left. Touching a row
 * band moves the animal to that row, and each update eats the first active item that overlaps it,
 * which grows the animal and advances the progress bar. After NUM_ANSWERS eats, onFinish stops
 * spawning, fades the remaining items and slides the dash in (and the hatch when the type is
 * "caterpillar"). It then runs the animal to the dash, plays an ending and calls
 * game.updateProgress. onEnter must run before onStart, update, onTouch and onIdle, because it
 * builds the lists, rows and entities they read.
 */
package com.obmebex.lms.course.food.collect.caterpillar;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.util.Randoms;
import core.base.app.language.LanguageUtils;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import engine.base.core.task.TaskHandle;
import core.base.app.event.GameEventListener;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lms.course.BaseEnglishWorld;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FoodCollectCaterpillarWorld extends BaseEnglishWorld implements GameEventListener {

    /**
     * Rows are looked up as entities named "row_" plus the letter at 97 + index ('a', 'b', 'c'),
     * so changing this count needs matching entities in the scene.
     */
    public static final int NUM_ROWS = 3;

    /**
     * Number of eats that fills the progress bar and triggers onFinish.
     */
    public static final int NUM_ANSWERS = 10;

    /**
     * Speed in world units per second, shared by item travel and the ending slide; an item
     * travelling 1400 units takes 7 s.
     */
    public static final float MOVE_SPEED = 200;

    public static final float DURATION_APPEAR = 0.5f;
    public static final float DURATION_MOVE = 0.5f;
    public static final float DURATION_GROW = 1f;
    public static final float DURATION_ITEM_FADE = 0.5f;
    public static final float DURATION_CATERPILLAR_FADE = 0.75f;
    /**
     * Interval passed to schedule between spawns; with 7 s crossings, two or three items are on
     * screen at once.
     */
    public static final float DURATION_ITEM_INTERVAL = 3f;
    public static final float DURATION_EAT = 1f;

    /**
     * Playback speed given to the animal for its final run.
     */
    public static final float HASTE_RATIO = 2f;

    /**
     * Height of each touch band, centred on its row's y: a row at y = 300 accepts touches from
     * 217.5 to 382.5.
     */
    public static final float ROW_HEIGHT = 165;
    public static final float ITEM_COLLISION_PADDING = -20;

    /**
     * Layers are background, items, animal and hatch, applied by sortByZOrder at the end of
     * onEnter.
     */
    public static final int Z_ORDER_BACKGROUND = -1;
    public static final int Z_ORDER_ITEM = 1;
    public static final int Z_ORDER_CATERPILLAR = 2;
    public static final int Z_ORDER_HATCH = 10;

    public SpineAnimationEntity food;
    public SpineAnimationEntity animal;
    public SpriteEntity dash;
    public ScrollingEntity road;
    public Vector2[] rowPositions;
    public Vector2[] itemPositions;
    public Rectangle[] rowRects;
    public String type;
    /**
     * Row the animal is on or moving to; onEnter sets it to the middle row 1 and moveToRow uses it
     * to ignore repeat taps.
     */
    public int currentRow;
    public int eatenCount;
    /**
     * Items now on screen; an entry leaves when its movement tween ends, when its eat fade ends,
     * or all at once in onFinish.
     */
    public List<SpriteEntity> caterpillars;
    /**
     * Built from every argument after the first; each spawn takes the next word from it.
     */
    public Randoms.Pool<String> answerQueue;
    public ProgressBar progressBar;
    public TaskHandle spawnTimer;
    SpineAnimationEntity hatch;
    /**
     * Food x captured in onEnter; every eat resets the food here before sliding it 200 units left.
     */
    private float foodStartX;

    public FoodCollectCaterpillarWorld(JadeAsset asset) {
        super(asset);
    }

    /**
     * Places a new item at the right edge (x = world width) on a random row's y, tags it with its
     * answer word as user data, and tweens it linearly to minus its width so it fully leaves the
     * left side.
     */
    private SpriteEntity spawnItem() {
        int row = Randoms.nextInt(NUM_ROWS);
        float x = getWidth();
        float y = findEntity("row_" + (char) (row + 97)).getPosition().y;

        String answer = answerQueue.next();

        SpriteEntity caterpillar = new SpriteEntity(x, y, getSoundFor(answer));
        caterpillar.setY(y);
        caterpillar.setTouchPadding(ITEM_COLLISION_PADDING);
        caterpillar.setZOrder(Z_ORDER_ITEM);
        caterpillar.setUserData(answer);
        addEntity(caterpillar);

        caterpillars.add(caterpillar);

        float targetX = -caterpillar.getWidth();
        float distance = caterpillar.getX() + caterpillar.getWidth();
        // Duration equals distance over speed: for a 1280-wide world and a 120-wide item, (1280 +
        // 120) / 200 = 7 s.
        float duration = distance / MOVE_SPEED;
        Tween tween = Tween.to(caterpillar, 1, duration).target(targetX).ease(Linear.INOUT);
        tween.start(getTweenManager());
        tween.setUserData(caterpillar);
        // When the crossing ends, the item is dropped from both the list and the world.
        tween.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> baseTween) {
                SpriteEntity caterpillar = ((SpriteEntity) baseTween.getUserData());
                caterpillars.remove(caterpillar);
                removeEntity(caterpillar);
            }
        });

        return caterpillar;
    }
    
    /**
     * Loads the region named after the word from the asset directory, which is one of the textures
     * FoodCollectCaterpillarAsset queues.
     */
    private TextureRegion getSoundFor(String word) {
        return asset.loadRegion(asset.getDirectory() + "/" + word + ".png");
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Touch stays off until onStart re-enables it after setting up the intro.
        disableTouch();
        eatenCount = 0;
        // Argument 0 picks the ending type; the rest are the answer words fed to the pool.
        type = game.getArguments()[0];
        answerQueue = Randoms.createPool(Arrays.copyOfRange(game.getArguments(), 1, game.getArguments().length));

        road = new ScrollingEntity(asset.getTextureRegion("bg_road"), new Vector2(-200, 0));
        road.setWidth(getWidth());
        road.setHeight(getHeight());
        road.setZOrder(Z_ORDER_BACKGROUND);
        addEntity(road);

        caterpillars = new ArrayList<SpriteEntity>();

        // 动画

        animal = (SpineAnimationEntity)findEntity("animal");
        animal.setScale(.5f);
        animal.playAnimation("walk", true);
        animal.setZOrder(Z_ORDER_CATERPILLAR);

        // 移动位置

        currentRow = 1;

        // 准备化蛹动画

        if(type.equals("caterpillar")){
            // The hatch is set up only for the "caterpillar" type, and onFinish uses it under the
            // same condition, so other types never touch a null hatch.
            hatch = (SpineAnimationEntity)findEntity("hatch");
            hatch.setVisibility(1);
            hatch.setX(hatch.getX() + getOffsetX());
            hatch.playAnimation("finish",false);
            hatch.setZOrder(Z_ORDER_HATCH);
            Gdx.app.log("FoodCollectCaterpillarWorld", "it is loaded !");
        }

        rowPositions = new Vector2[NUM_ROWS];
        for (int i = 0; i < NUM_ROWS; i++) {
            // Each row keeps the animal's current x and takes its y from the matching row entity;
            // moveToRow reads only the y.
            rowPositions[i] = new Vector2(animal.getX(), findEntity("row_" + (char) (i + 97)).getPosition().y);
        }

        itemPositions = new Vector2[NUM_ROWS];
        for (int i = 0; i < NUM_ROWS; i++) {
            itemPositions[i] = new Vector2(getWidth(), findEntity("row_" + (char) (i + 97)).getPosition().y);
        }

        rowRects = new Rectangle[NUM_ROWS];
        for (int i = 0; i < rowRects.length; i++) {
            // Bands span the full width, so only the touch's y decides the row, and a touch
            // between bands does nothing.
            rowRects[i] = new Rectangle(0, itemPositions[i].y - ROW_HEIGHT / 2, getWidth(), ROW_HEIGHT);
        }

        dash = (SpriteEntity)findEntity("dash");
        dash.setVisibility(1);

        food = (SpineAnimationEntity)findEntity("food");
        food.setAnimation("animation");
        food.setVisibility(1);
        // Recorded after the food entity is found so eatItem can restore it.
        foodStartX = food.getX();

        progressBar = new ProgressBar(
                findEntity("progress_position").getPosition().x,
                findEntity("progress_position").getPosition().y,
                asset.getTextureRegion("progress_container"),
                asset.getTextureRegion("progress_bar"),
                asset.getTextureRegion("progress_indicator"));
        progressBar.setBarOffset(16f);
        progressBar.setBarWidth(304);
        progressBar.setIndicatorOffset(-20f);
        addEntity(progressBar);

        // Sorting runs last so the road and progress bar added here also take their z-order.
        sortByZOrder();
    }

    @Override
    public void onIdle() {
        for (int i = 0; i < caterpillars.size(); i++) {
            if (caterpillars.get(i).getX() > getWidth() / 3) {
                showClickHint(new Vector2(animal.getCenterX(), caterpillars.get(i).getY()));
                break;
            }
        }
    }

    @Override
    public void onStart() {
        // English locale plays the intro clip and the type word; any other locale adds "i_a_2"
        // after them.
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[]{"i_a_1", type});
        } else {
            playSounds(new String[]{"i_a_1", type, "i_a_2"});
        }

        // Plays the bounce sound on every event the animal's animation reports.
        animal.setAnimationListener(new AnimationListener() {
            @Override
            public void onEvent(AnimationEntity e, String type, String trackName) {
                playSound("bounce_1");
            }
        });
        animal.play();

        // The handle is kept so onFinish can stop further spawns.
        spawnTimer = schedule(new Runnable() {
            @Override
            public void run() {
                spawnItem();
            }
        }, 0, DURATION_ITEM_INTERVAL);

        enableTouch(); startIdleTimer();
    }

    @Override
    public void onFinish() {

        resetHintAnimation();
        disableTouch();
        // Spawning stops before the cleanup, so no new item appears after the list is cleared.
        spawnTimer.cancel();

        // 移除多余的毛毛虫
        Timeline tm = Timeline.createParallel();
        for (int i = 0; i < caterpillars.size(); i++) {
            // Only active items get a fade here; inactive ones are already being eaten and have
            // their own fade.
            if (caterpillars.get(i).isActive()) {
                caterpillars.get(i).setActive(false);
                tm.push(Tween.to(caterpillars.get(i), 8, DURATION_ITEM_FADE).target(0));
            }
        }
        tm.start(getTweenManager());
        // Clearing the list stops update from eating and onIdle from hinting at anything else.
        caterpillars.clear();

        dash.setX(getWidth());
        dash.setVisibility(0);

        // 计算动画
        float width = getWidth()/3;
        float gameTime = width / MOVE_SPEED;
        Timeline tl = Timeline.createParallel();

        tl.push(Tween.to(dash,1,gameTime).target(dash.getX() - width).ease(Linear.INOUT));
        if(type.equals("caterpillar")){
            hatch.setVisibility(0);
            // The hatch is pushed right by the same width so its tween brings it back to its start
            // x in step with the dash.
            hatch.setX(hatch.getX()+width);
            tl.push(Tween.to(hatch,1,gameTime).target(hatch.getX() - width).ease(Linear.INOUT));
        }
        tl.start(getTweenManager());

        // Runs only after the dash slide ends, so the animal's run starts once the dash is in
        // place.
        tl.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {

                road.stopScrolling();
                animal.setSpeed(HASTE_RATIO);

                // Target x is two dash widths past the dash; time is the distance over 2 *
                // MOVE_SPEED (400 units/s), so 800 units takes 2 s.
                float time = (dash.getX() + dash.getWidth() * 2 - animal.getX()) / (2*MOVE_SPEED);
                Tween tween = Tween.to(animal, 3, time);
                tween.target(dash.getX() + dash.getWidth() * 2, dash.getY());
                tween.ease(Linear.INOUT);
                tween.start(getTweenManager());
                tween.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {

                        // 完成化蛹的动画
                        if (type.equals("caterpillar")) {
                            // 开始消失
                            Tween tw1 = Tween.to(animal, 8, 0.5f)
                                    .target(0).ease(Linear.INOUT);
                            // Caterpillar ending: the animal fades out and pauses when faded,
                            // while the hatch plays its finish animation.
                            tw1.start(getTweenManager());
                            tw1.setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int i, BaseTween<?> baseTween) {
                                    animal.pause();
                                }
                            });

                            SpineAnimationEntity trun = (SpineAnimationEntity)findEntity("hatch");
                            trun.setAnimation("finish");
                            trun.play();

                            // Passes 1 to schedule, then plays "v_a", and only when that sound
                            // completes reports progress to the game.
                            schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    playSound("v_a", new SoundListener() {
                                        @Override
                                        public void onComplete(Sound event) {
                                            game.updateProgress();
                                        }
                                    });
                                }
                            },1);

                        } else {
                            // 吃食物
                            animal.setSpeed(1);
                            // Other types: the animal returns to normal speed, plays its finish
                            // animation, and then says the type word before reporting progress.
                            animal.playAnimation("finish",false);
                            animal.play();

                            schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    playSound(type,new SoundListener() {
                                        @Override
                                        public void onComplete(Sound event) {
                                            game.updateProgress();
                                        }
                                    });
                                }
                            },0.5f);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void render(Batch batch) {
        super.render(batch);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Eats at most one item per frame and skips inactive ones, so an item already being eaten
        // is not counted again.
        for (int i = 0; i < caterpillars.size(); i++) {
            if (caterpillars.get(i).isActive() && caterpillars.get(i).overlaps(animal)) {
                eatItem(caterpillars.get(i));
                break;
            }
        }
    }

    @Override
    public void onTouch(int pointer, float worldX, float worldY) {
        // The first band containing the touch wins; moveToRow ignores a tap on the current row.
        for (int i = 0; i < rowRects.length; i++) {
            if (rowRects[i].contains(worldX, worldY)) {
                moveToRow(i);
                return;
            }
        }
    }

    /**
     * Marks the item inactive first so update and onFinish skip it, then fades it out and removes
     * it when the fade ends.
     */
    private void eatItem(final SpriteEntity item) {
        disableHint();

        item.setActive(false);

        playSound("eat_1");
        // Says the item's word after the eating sound.
        playSounds((String) item.getUserData());

        Tween.to(item, 8, DURATION_EAT).target(0).start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        removeEntity(item);

                        caterpillars.remove(item);
                    }
                });

        food.playAnimation("animation",false);
        food.setSkin((String) item.getUserData());
        food.setVisibility(0);
        food.play();
        animal.setAnimation("eat");


        // Stops any earlier food slide before resetting x, so quick successive eats restart the
        // slide instead of fighting it.
        getTweenManager().killTarget(food, 1);
        food.setX(foodStartX);
        Tween.to(food,1,DURATION_EAT)
                .target(foodStartX - 200).ease(Linear.INOUT)
                .start(getTweenManager());

        // The scale target is read when the tween starts, so from 0.5 ten separate eats reach 1.0,
        // but eats closer than DURATION_EAT add less.
        Tween.to(animal,7,DURATION_EAT)
                .target(animal.getScale()+0.05f).start(getTweenManager());
        // Increments before updating the bar: the tenth eat shows 10 of 10, and the check below
        // then ends the round.
        progressBar.setProgress(++eatenCount, NUM_ANSWERS, 0.5f);

        if (eatenCount >= NUM_ANSWERS) {
            onFinish();
        }

    }

    private void moveToRow(int row) {
        // A tap on the current row plays no sound and starts no tween; otherwise the animal tweens
        // to the new row's y over DURATION_MOVE.
        if (currentRow != row) {
            playSound("move_3");

            currentRow = row;
            Tween.to(animal, 2, DURATION_MOVE)
                    .target(rowPositions[currentRow].y).start(getTweenManager());
        }
    }
}
