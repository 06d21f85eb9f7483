/*
 * Runs the plant growing lesson, where three mud patches are worked through four actions in a
 * fixed order: dig, seed, cover and watering. onEnter builds the mud areas, plant animations,
 * hidden plant sprites and signs from layout markers, and onStart shows the first action. Each
 * non-watering action is a draggable tool whose drops call applyActionToMud, while watering uses a
 * can that grows the plant sprites. actionIndex and plantsGrown are shared with both drag
 * entities, and advanceAction moves on once all three patches are done, ending with onFinish.
 */
package com.obmebex.lms.course.plant.story.grow;

import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationData;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.plant.story.grow.entity.PlantStoryGrowActionEntity;
import com.obmebex.lms.course.plant.story.grow.entity.PlantStoryGrowWateringCan;

public class PlantStoryGrowWorld extends BaseEnglishWorld {

    public static final int Z_ORDER_MUD = 1;

    public static final int Z_ORDER_PLANT = 2;

    public static final int Z_ORDER_SIGN = 3;

    /**
     * Number of mud patches; it also sizes every per-plant array and is the count plantsGrown must
     * reach before the lesson advances.
     */
    public static final int NUM_PLANTS = 3;

    /**
     * Actions in the order they are done; each name is also the plant animation and sound played
     * for it, and the non-watering names select the action_ texture.
     */
    public static final String[] ACTIONS = new String[] {
            "dig", "seed", "cover", "watering"
    };

    public SpineAnimationData plantAnimation;

    public SpineAnimationEntity[] itemAnimations;

    public Entity[] mudEntities;

    public SpriteEntity[] signEntities;

    public SpriteEntity[] itemEntities;

    public SpriteEntity boardEntity;

    public PlantStoryGrowActionEntity actionEntity;

    public PlantStoryGrowWateringCan wateringCan;

    public SpineAnimationData starAnimation;

    /**
     * Sound name taken from the first game argument; it is played in the intro and again at the
     * finish.
     */
    public String introName;

    /*
     * 操作序号
     */
    public int actionIndex;

    /**
     * How many patches have finished the current action; reset in showCurrentAction and raised
     * either by the animation listener or by the watering can.
     */
    public int plantsGrown;

    public PlantStoryGrowWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        actionIndex = 0;
        // Requires at least one game argument.
        introName = game.getArguments()[0];

        // 面板
        boardEntity = (SpriteEntity) findEntity( "board");
        boardEntity.setY(boardEntity.getY() - getOffsetY());

        mudEntities = new Entity[NUM_PLANTS];
        // 泥坑
        for (int i = 0; i < mudEntities.length; i++) {
            // i values 0, 1 and 2 give the marker suffixes a, b and c, for example mud_a_initial
            // and mud_a_size.
            char c = (char) ('a' + i);
            Vector2 position = findEntity( "mud_" + c + "_initial").getPosition();
            // The size marker's position is used as the patch width and height, not as a location.
            Vector2 size = findEntity( "mud_" + c + "_size").getPosition();
            mudEntities[i] = new PlaceholderEntity(position.x, position.y);
            mudEntities[i].setWidth(size.x);
            mudEntities[i].setHeight(size.y);

            addEntity(mudEntities[i]);
        }

        plantAnimation = asset.getSpineData( "plant");

        // 动画
        itemAnimations = new SpineAnimationEntity[NUM_PLANTS];
        for (int i = 0; i < itemAnimations.length; i++) {
            char c = (char) ('a' + i);
            itemAnimations[i] = new SpineAnimationEntity(findEntity( "item_" + c + "_origin").getX(), findEntity( "item_" + c + "_origin")
                    .getY(), plantAnimation);
            itemAnimations[i].setZOrder(Z_ORDER_MUD);
            itemAnimations[i].setLoop(true);
            addEntity(itemAnimations[i]);
            itemAnimations[i].setVisibility(1);
        }

        itemEntities = new SpriteEntity[NUM_PLANTS];
        for (int i = 0; i < itemEntities.length; i++) {
            itemEntities[i] = (SpriteEntity) findEntity( "item", i);
            itemEntities[i].setZOrder(Z_ORDER_PLANT);
            // Plant sprites start at scale 0, so they stay invisible until the watering can grows
            // them to 1.
            itemEntities[i].setScale(0);

            char c = (char) ('a' + i);

            // The sprite is placed at the origin marker minus its own current position; for
            // example, an origin of (100, 50) and a sprite at (30, 10) give (70, 40).
            itemEntities[i].setPosition(findEntity( "item_" + c + "_origin").getPosition().cpy()
                    .sub(itemEntities[i].getPosition()));
        }

        signEntities = new SpriteEntity[NUM_PLANTS];
        for (int i = 0; i < signEntities.length; i++) {
            signEntities[i] = (SpriteEntity) findEntity( "sign", i);
            signEntities[i].setZOrder(Z_ORDER_SIGN);
        }

        starAnimation = asset.getSpineData( "star");
    }

    @Override
    public void onIdle() {
        // The hint drags from the current action tool to the first mud patch.
        playDragHint(actionEntity.getCenter(), mudEntities[0].getCenter());
    }

    public void advanceAction() {
        actionIndex += 1;
        // With four actions, indexes 1 to 3 show the next tool; reaching 4 after watering stops
        // the watering sound, which the can may still be playing, and then finishes.
        if (actionIndex < ACTIONS.length) {
            showCurrentAction();
        } else {
            stopSound( "watering");
            onFinish();
        }
    }

    /**
     * 操作提示
     */
    public void showCurrentAction() {
        // 介绍
        if (actionIndex == 0) {
            // Sound names follow the index: action 0 plays i_b after the intro pair, action 1
            // plays i_c, and so on up to watering at i_e.
            playSounds(new String[] {"i_a_1", introName, "i_" + (char) ('b' + actionIndex)});
        } else {
            playSounds(new String[] {"i_" + (char) ('b' + actionIndex)});
        }

        plantsGrown = 0;
        if (ACTIONS[actionIndex].equals("watering")) {
            SpineAnimationData animation = asset.getSpineData( "watering_can");
            // The can sits 20 units above the board centre, the same lift the action tool gets.
            wateringCan = new PlantStoryGrowWateringCan(boardEntity.getCenterX(), boardEntity.getCenterY() + 20, animation);
            wateringCan.getEntity().setAnimation("idle", false);

            addEntity(wateringCan);
        } else {
            TextureRegion region = asset.getTextureRegion("action_" + ACTIONS[actionIndex]);
            actionEntity = new PlantStoryGrowActionEntity(region, ACTIONS[actionIndex]);
            actionEntity.setCenter(boardEntity.getCenter());
            actionEntity.setY(actionEntity.getY() + 20);

            addEntity(actionEntity);

            // Re-enables every mud patch, because applyActionToMud disabled each one during the
            // previous action.
            for (int i = 0; i < itemAnimations.length; i++) {
                mudEntities[i].setEnabled(true);
            }
        }
        enableTouch();
    }

    @Override
    public void onStart() {
        showCurrentAction();
    }

    /**
     * 将当前所选action作用至mud
     */
    public void applyActionToMud(final int which) {
        // The patch is disabled so it is not picked again for this action; for watering, nothing
        // else happens here.
        mudEntities[which].setEnabled(false);

        if (!ACTIONS[actionIndex].equals("watering")) {
            itemAnimations[which].stop();
            itemAnimations[which].setAnimation(ACTIONS[actionIndex], false);
            itemAnimations[which].setVisibility(0);
            itemAnimations[which].play();
            playSound(ACTIONS[actionIndex], 1.0f);

            // Each patch gets a new listener, which replaces any earlier one on the same
            // animation.
            itemAnimations[which].setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationComplete(AnimationEntity entity) {
                    // 当前action完成
                    plantsGrown += 1;
                    // The third completed patch advances the action; otherwise the tool snaps back
                    // to the board at once with its status reset, so the next patch can be done.
                    if (plantsGrown >= NUM_PLANTS) {
                        advanceAction();
                    } else {
                        actionEntity.revert(0);
                        actionEntity.setStatus(0);
                        enableTouch();
                    }
                }
            });
        }
    }

    @Override
    public void onFinish() {
        disableTouch();

        // Touch stays off while the intro name sound plays, and progress is updated half a second
        // after it ends.
        playSound(introName, new SoundListener() {

            @Override
            public void onComplete(Sound event) {
                schedule(new Timer.Task() {

                    @Override
                    public void run() {
                        game.updateProgress();
                    }
                }, 0.5f);
            }
        });
    }
}
