/*
 * Sets up the jungle collecting scene. onEnter wraps the seven obj_a to obj_g frame animations in
 * draggable AnimalCollectJungleEntity objects, pairs each with icon_a to icon_g as its target, and
 * prepares the star burst and lowered foreground. onStart plays the intro voice and turns touch
 * on. Each entity reads collectedCount and star directly, and calls onFinish when the last animal
 * settles; onFinish stops touch and updates progress a second later.
 */
package com.obmebex.lms.course.animal.collect.jungle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.animal.collect.jungle.entity.AnimalCollectJungleEntity;
import com.obmebex.lms.course.voice.VoiceNames;

/**
 * 丛林动物合集
 */
public class AnimalCollectJungleWorld extends BaseEnglishWorld {

    public static final String TAG = "AnimalCollectJungleWorld";

    /** 元素的数量 */
    public static final int NUM_OBJECTS = 7;
    public static final int DELAY_MIN = 5;
    public static final int DELAY_MAX = 10;
    public static final float DURATION_FLASH = 0.5f;

    /**
     * Raised by each entity's settle callback. For the seventh animal the entity calls onFinish
     * instead of raising it, so it peaks at NUM_OBJECTS - 1.
     */
    public int collectedCount;

    public AnimalCollectJungleEntity[] entities;
    public LevelListEntity[] icons;
    public SpineAnimationEntity star;
    public String levelName;


    public AnimalCollectJungleWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        collectedCount = 0;

        // Level name used for the intro voice; a special_name property, when present, replaces
        // name.
        levelName = asset.getProperty("name");


        if (asset.getProperty("special_name") != null){
            if (GdxConfig.DEBUG) Gdx.app.log(TAG, "it is not null !");
            levelName  = asset.getProperty("special_name");
        } else {
            if (GdxConfig.DEBUG) Gdx.app.log(TAG, "it is null !");
        }


        // 创建动物
        entities = new AnimalCollectJungleEntity[NUM_OBJECTS];
        icons = new LevelListEntity[NUM_OBJECTS];
        for (int i = 0; i < NUM_OBJECTS; i++) {
            // Letters a to g, for i = 0 to 6, build the entity, property and sound keys; for
            // example, i = 2 gives obj_c, animal_c and sound_c.
            char c = (char) ('a' + i);
            // 动物实体
            if (asset.getProperty("special_animal_" + c) != null ){
                entities[i] = new AnimalCollectJungleEntity((FrameAnimationEntity)findEntity("obj_" + c), "special_animal_" + c, "sound_" + c);
            } else {
                entities[i] = new AnimalCollectJungleEntity((FrameAnimationEntity)findEntity("obj_" + c), "animal_" + c, "sound_" + c);
            }
            entities[i].getEntity().setPlayMode(Animation.PlayMode.LOOP);
            // The start delay is random in [0, 5) seconds and the loop delay in [5, 10), so the
            // animals don't move in step; a random value of 0.4 gives a loop delay of 0.4 * 5 + 5
            // = 7.
            entities[i].getEntity().getAnimation().setStartDelay((float) (Math.random() * DELAY_MIN));
            entities[i].getEntity().getAnimation().setLoopDelay((float) (Math.random() * (DELAY_MAX - DELAY_MIN) + DELAY_MIN));
            entities[i].getEntity().setFrameDuration(0.2f);
            entities[i].getEntity().play();
            icons[i] = (LevelListEntity)findEntity("icon_" + c);
            // Icons are shifted down by the world's Y offset, the same shift given to the low
            // foreground sprites below.
            icons[i].setY(icons[i].getY() - getOffsetY());

            entities[i].setTarget(icons[i]);
        }

        // 星星
        star = (SpineAnimationEntity)findEntity("star");
        star.setSkin("silver_star");
        star.setAnimation("explode", false);
        // Speed is the animation's duration divided by DURATION_FLASH; a 1.5 s explode gets speed
        // 3.
        star.setSpeed(star.getDuration() / DURATION_FLASH);

        //fg
        for (int i = 0; true; i++) {
            SpriteEntity bg = (SpriteEntity) findEntity("fg", i);
            if (bg == null) {
                break;
            }
            if (bg.getY() < 100) {
                bg.setY(bg.getY() - getOffsetY());
            }
        }

    }

    @Override
    public void onIdle() {
        // The hint always points at the first animal, whether or not it has already been
        // collected.
        showClickHint(entities[0].getCenter());
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a_1", VoiceNames.getInstance().getSoundName(levelName), "i_a_2"});
        enableTouch();
    }

    @Override
    public void onFinish() {
        disableTouch();
        // Touch goes off at once; the progress update waits one second.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.updateProgress();
            }
        }, 1f);
    }
}
