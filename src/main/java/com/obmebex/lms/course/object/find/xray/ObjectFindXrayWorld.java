/*
 * Runs the x-ray find game, with one level per game argument. onEnter resets the level state,
 * looks up the scene entities and removes the animal entities, and onStart plays the intro and
 * calls startLevel. startLevel adds the item sprite and the six gifts for the level, then
 * startAnimalWalk walks a random animal in. After the walk the frame drops, and onItemDropped
 * enables touch and the idle hint timer. finishLevel animates the gifts out, removes them, slides
 * the animal away and then starts the next level or calls onFinish, which updates the game's
 * progress. levelIndex, giftEntities, item, animalSpine and entityList are shared across these
 * steps, so the calls must follow this order.
 */
package com.obmebex.lms.course.object.find.xray;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.find.xray.entity.ObjectFindXrayFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ObjectFindXrayWorld extends BaseEnglishWorld {

    public static final int ZORDER_LINE = 100;
    public static final int ZORDER_FRAME = 100;
    public static final int ZORDER_OBJECT_TOP = 90;

    public static final int ZORDER_OBJECT_NORMAL = 1;

    public static final float DURATION_SLIDE = 1;
    public static final float DURATION_APPEAR = 1.5f;
    public static final float DURATION_FLASH = 0.5f;
    public static final float DURATION_FINISH = 0.5f;
    public static final float DURATION_FADE = 0.5f;

    /**
     * Must equal the 6 used in ObjectFindXrayItem, because item infos are read at levelIndex *
     * NUM_GIFTS + i.
     */
    public static final int NUM_GIFTS = 6;

    /**
     * Each name is also the name of a level-list entity and, with a "spine_" prefix, of a spine
     * entity in the scene.
     */
    public static final String[] ANIMAL_NAMES = { "hedge_hog", "lion", "pig", "raccoon" };// 小动物的名字
    public LevelListEntity[] giftEntities;// 物件们
    public ObjectFindXrayFrame frame;
    public SpriteEntity item;
    public SpineAnimationEntity animalSpine;
    public LevelListEntity animal;
    public LevelListEntity background;
    public FrameAnimationEntity bubble;
    public int levelIndex;
    public int levelCount;
    public String[] levelNames;
    public String currentItemName;
    public float walkDuration;
    /**
     * Tracks the slide, the gifts and the animals; the gifts are taken out again when finishLevel
     * completes.
     */
    public List<LevelListEntity> entityList = new ArrayList<>();

    public ObjectFindXrayWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // levelNames and the currentItemName set in startLevel come from the same arguments array,
        // so the hint target and the level item always agree.
        levelIndex = 0;
        levelCount = game.getArguments().length;
        levelNames = game.getArguments();
        entityList.clear();
        background = (LevelListEntity) findEntity("background");

        frame = new ObjectFindXrayFrame((SpriteEntity) findEntity("frame"));
        // With z-order 100 the frame draws above the gifts, which use 1.
        frame.setZOrder(ZORDER_FRAME);
        frame.setVisibility(1);
        bubble = (FrameAnimationEntity) findEntity("bubble");
        bubble.setVisibility(1);


        entityList.add((LevelListEntity) findEntity("slide"));


        // All four animals are removed here, so none shows until startAnimalWalk adds the chosen
        // spine back.
        removeEntity((SpineAnimationEntity) findEntity("spine_hedge_hog"));
        removeEntity((SpineAnimationEntity) findEntity("spine_lion"));
        removeEntity((SpineAnimationEntity) findEntity("spine_pig"));
        removeEntity((SpineAnimationEntity) findEntity("spine_raccoon"));

        removeEntity((LevelListEntity) findEntity("hedge_hog"));
        removeEntity((LevelListEntity) findEntity("lion"));
        removeEntity((LevelListEntity) findEntity("pig"));
        removeEntity((LevelListEntity) findEntity("raccoon"));
    }

    @Override
    public void onIdle() {
        // Declared outside the loop so that afterwards it holds the first gift whose tag matches
        // the level name, or the array length if no gift matches.
        int i;
        for (i = 0; i < giftEntities.length; i++) {
            if (giftEntities[i].getTag().equals(levelNames[levelIndex])) {
                break;
            }
        }
        // 没有找到目标物件时不提示
        if (i >= giftEntities.length) {
            return;
        }
        // The hint drags from the frame's center to the correct gift's center.
        playDragHint(frame.getCenter(), giftEntities[i].getCenter());
    }

    public void finishLevel() {
        bubble.setVisibility(1);
        item.setVisibility(1);

        // Only the non-target gifts get the two tweens, all run in parallel; the target gift only
        // has its visibility set.
        Timeline tl = Timeline.createParallel();
        for (int i = 0; i < giftEntities.length; i++) {
            if (giftEntities[i].getTag().equals(levelNames[levelIndex])) {
                giftEntities[i].setVisibility(1);
            } else {
                tl.push(Tween.to(giftEntities[i],
                        7, DURATION_FINISH).target(0));
                tl.push(Tween.to(giftEntities[i],
                        4, DURATION_FINISH).target(360));
            }
        }
        tl.start(getTweenManager());
        // Runs when the whole timeline completes and removes every gift, the target included, from
        // both the world and entityList.
        tl.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                for (int j = 0; j < giftEntities.length; j++) {
                    removeEntity(giftEntities[j]);
                    entityList.remove(giftEntities[j]);
                }
            }
        });

        // After a 0.3 s delay the animal tweens to world height plus its own height using Quad.IN;
        // with a height of 720 and a spine of 200 the target is 920.
        schedule(new Timer.Task() {

            @Override
            public void run() {
                playSound("slide_1");
                Tween.to(animalSpine,
                        2, DURATION_SLIDE)
                        .target(getHeight() + animalSpine.getHeight()).ease(Quad.IN)
                        .start(getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                // levelIndex only advances once the slide has ended. With three
                                // arguments, levels 0, 1 and 2 run and then onFinish is called.
                                levelIndex++;
                                if (levelIndex < levelCount) {
                                    startLevel();
                                } else {
                                    onFinish();
                                }
                            }
                        });
            }
        }, 0.3f);
    }

    public void startLevel() {
        // Must be set before startAnimalWalk, which uses it to look up the skin.
        this.currentItemName = game.getArguments()[levelIndex];

        // The path is the asset directory, the item name, ".txt/item"; for a directory "d" and the
        // name "cup" it becomes "d/cup.txt/item".
        TextureRegion itemFrame = asset
                .getTextureRegion(asset.getDirectory() + "/" + currentItemName + ".txt/item");

        item = new SpriteEntity(findEntity("item_position").getX(),
                findEntity("item_position").getY(), itemFrame);
        item.setVisibility(1);
        addEntity(item);

        giftEntities = new LevelListEntity[NUM_GIFTS];

        List<JadeItemInfo> itemInfoList = new ArrayList<>();
        for (int i = 0; i < NUM_GIFTS; i++) {
            // Level 2, for example, uses item infos 12 to 17.
            itemInfoList.add(getItem().getItemInfos()[levelIndex * NUM_GIFTS + i]);
        }
        for (int i = 0; i < giftEntities.length; i++) {
            TextureRegion[] frames = asset.getFrames(
                    asset.getDirectory() + "/" + itemInfoList.get(i).Name + ".txt/gift");
            // The spawn markers are named gift_a to gift_f, chosen by adding i to 'a'.
            Vector2 spawnPosition = findEntity("gift_" + (char) ('a' + i)).getPosition();
            // The marker ends up at the bottom center of the first frame. For a marker at (300,
            // 200) and an 80x60 frame, the gift is placed at (260, 140). The width is halved in
            // integer math, so a width of 81 gives an offset of 40.
            giftEntities[i] = new LevelListEntity(spawnPosition.x - frames[0].getRegionWidth() / 2, spawnPosition.y
                    - frames[0].getRegionHeight(), frames);
            giftEntities[i].setZOrder(1);
            giftEntities[i].setTag((Object) itemInfoList.get(i).Name);
            addEntity(giftEntities[i]);
            entityList.add(giftEntities[i]);
        }

        Timeline tl = Timeline.createParallel();

        for (int i = 0; i < giftEntities.length; i++) {
            // Set before the tweens are pushed, so the pop-in animation starts from these values.
            giftEntities[i].setScale(0);
            giftEntities[i].setRotation(-360);
            tl.push(Tween.to(giftEntities[i],
                    7, DURATION_FINISH).target(1));
            tl.push(Tween.to(giftEntities[i],
                    4, DURATION_FINISH).target(0));
        }
        tl.start(getTweenManager());


        playSound("appear_1");

        startAnimalWalk();
    }


    public void startAnimalWalk() {
        // Chosen uniformly and independently each level, so the same animal can appear twice in a
        // row.
        String animalName = ANIMAL_NAMES[new Random().nextInt(ANIMAL_NAMES.length)];
        String animalSpineName = "spine_" + animalName;
        // The first attribute of the current item's info names the spine skin; an item with no
        // attributes would fail here.
        String action = getItem().getItemInfo(currentItemName).Attributes[0];

        animal = (LevelListEntity) findEntity(animalName);
        // The x offset is -1 by default (hedge_hog), -11 for lion and raccoon, and -5 for pig. The
        // animal's x is the marker's center x plus this offset, and its y is the marker's center y
        // minus half the animal's height.
        int animalLevelOffsetX = -1;
        if (animalName.equals("lion")) {
            animalLevelOffsetX = -11;
        } else if (animalName.equals("pig")) {
            animalLevelOffsetX = -5;
        } else if (animalName.equals("raccoon")) {
            animalLevelOffsetX = -11;
        }
        animal.setPosition(findEntity("animal").getCenterX() + animalLevelOffsetX, findEntity("animal").getCenterY()
                - animal.getHeight() / 2);
        entityList.add(animal);

        // Removes the previous level's spine first, so only one animal spine is in the world at a
        // time.
        if (animalSpine != null) {
            removeEntity(animalSpine);
            animalSpine = null;
        }
        animalSpine = (SpineAnimationEntity) findEntity(animalSpineName);
        animalSpine.setAnimation("walk", true);
        animalSpine.setSkin(action);
        animalSpine.setCenter(findEntity("animal").getCenter());
        animalSpine.play();
        addEntity((Entity) animalSpine);


        float animalOffsetXDistance = 150;
        walkDuration = 0.6f;

        // The spine starts 150 left of the marker's x and reaches it linearly in 0.6 s.
        animalSpine.setX(findEntity("animal").getX() - animalOffsetXDistance);

        Tween tween = Tween
                .to(animalSpine,
                        1, walkDuration)
                .target(findEntity("animal").getX()).ease(Linear.INOUT)
                .start(getTweenManager());
        // Steps the manager once right away, so the new tween is set up now rather than at the
        // next frame update.
        getTweenManager().update(0);


        // Started together with the walk and stopped by name in the completion callback.
        playSound("walk_1", null, true);
        tween.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                stopSound("walk_1");
                animalSpine.setAnimation("idle", true);
                animalSpine.play();

                bubble.setVisibility(0);
                // The bubble loops with a frame duration of 0.5 s once the animal stops.
                bubble.setPlayMode(Animation.PlayMode.LOOP);
                bubble.setFrameDuration(0.5f);
                bubble.play();
                item.setVisibility(0);
                frame.setVisibility(0);
                // The frame starts one frame height below zero and bounces to the vertical center,
                // height/2 minus frame height/2; for 720 and 200 that is 260.
                frame.setY(frame.getHeight() * -1);
                frame.setVisibility(0);
                frame.setCenterX(getWidth() / 2);

                Tween tween = Tween
                        .to(frame,
                                2, 1)
                        .target(getHeight() / 2 - frame.getHeight() / 2).ease(Bounce.OUT)
                        .start(getTweenManager());
                playSound("drop_1");
                tween.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        // Touch and hints start only after the frame has landed, so nothing can be
                        // dragged before that.
                        onItemDropped();
                    }
                });

            }
        });
    }


    @Override
    public void onStart() {
        // The intro sound and the first level start at the same time.
        playSounds(new String[] { "i_a" });
        startLevel();
    }

    @Override
    public void onFinish() {
        // Progress is reported 0.5 s after the last level's slide ends.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.updateProgress();
            }
        }, 0.5f);
    }

    /** The frame has landed: the level can be played. */
    public void onItemDropped() {
        enableTouch();
        hintEnabled = true;
        startIdleTimer();
    }

    /** Scale of the background, whose x-ray image the frame shows. */
    public float getScaleX() {
        return background.getScale();
    }

    /**
     * Returns the same background scale as getScaleX, so both axes use one factor.
     */
    public float getScaleY() {
        return background.getScale();
    }
}
