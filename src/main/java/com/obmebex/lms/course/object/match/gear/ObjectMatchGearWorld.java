/*
 * Sets up and runs a round where the player drags four gears onto speaker targets. onEnter picks
 * four of six big-gear slots at random, turns the scene entities item_a to item_d into draggable
 * gear entities coloured by their slot's parity, and places a looping speaker on each chosen big
 * gear. Each gear keeps its speaker as user data, which the gear entity uses as its drop target;
 * the entity raises matchCount and calls onFinish after the fourth match. onStart plays the
 * instructions and opens touch, and onFinish spins the gear animation and reports progress.
 */
package com.obmebex.lms.course.object.match.gear;

import app.base.gdx.touch.click.ClickListener;
import lib.game.core.util.Lists;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.match.gear.entity.ObjectMatchGearEntity;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ObjectMatchGearWorld extends BaseEnglishWorld {

    // 一共可能出现的齿轮
    final static public int NUM_GEARS = 6;

    // 答案数
    final static public int NUM_ANSWERS = 4;

    // 匹配的数量
    public int matchCount;

    // 齿轮
    public ObjectMatchGearEntity[] gears;

    // 齿轮素材
    public TextureRegion[] gearRegions;

    // 齿轮动画
    public SpineAnimationEntity gearAnimation;

    // 扬声器
    public SpineAnimationEntity[] speakers;

    public Random random = new Random();

    public ObjectMatchGearWorld(JadeAsset jadeAsset) {
        super(jadeAsset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // 初始化变量
        matchCount = 0;
        gearRegions = new TextureRegion[NUM_GEARS];
        for (int i = 0; i < gearRegions.length; i++) {
            if (i % 2 == 0) {
                gearRegions[i] = asset.getTextureRegion("gear_yellow");
            } else {
                gearRegions[i] = asset.getTextureRegion("gear_blue");
            }
        }

        // 随机生成出现的齿轮
        List<Integer> temp = Lists.pickRandom(Arrays.asList(0, 1, 2, 3, 4, 5), NUM_ANSWERS);

        // 初始化齿轮实体
        gears = new ObjectMatchGearEntity[NUM_ANSWERS];
        speakers = new SpineAnimationEntity[NUM_ANSWERS];
        for (int i = 0; i < NUM_ANSWERS; i++) {
            // 根据齿轮索引初始化素材
            int gearRegionIndex = temp.get(i);
            Sprite idleSprite;
            Sprite dragSprite;
            // Even slots take yellow sprites and odd ones blue, so a pick of 3 for answer 1 gives
            // blue sprites, entity item_b and a speaker on gear_big_d.
            if (gearRegionIndex % 2 == 0) {
                idleSprite = new Sprite(asset.getTextureRegion("gear_yellow_idle"));
                dragSprite = new Sprite(asset.getTextureRegion("gear_yellow_drag"));
            } else {
                idleSprite = new Sprite(asset.getTextureRegion("gear_blue_idle"));
                dragSprite = new Sprite(asset.getTextureRegion("gear_blue_drag"));
            }

            // 初始化齿轮对象
            SpriteEntity targetEntity = (SpriteEntity) findEntity("item_" + (char) (i + 'a'));
            // The scene entity leaves the world; its sprite is drawn by the gear entity as the
            // item, over a new idle-gear background placed at the same spot.
            removeEntity(targetEntity);
            SpriteEntity tempEntity = new SpriteEntity(targetEntity.getX(), targetEntity.getY(), idleSprite);
            // Answer i is named by game argument i, so at least NUM_ANSWERS arguments must be
            // given.
            gears[i] = new ObjectMatchGearEntity(tempEntity, targetEntity, game.getArguments()[i], gearRegionIndex);
            addEntity(gears[i]);
            gears[i].setShadow(dragSprite);

            // 初始化 Speaker
            Vector2 bigGearPosition = findEntity("gear_big_" + (char) (gearRegionIndex + 'a')).getCenter();
            speakers[i] = new SpineAnimationEntity(bigGearPosition.x, bigGearPosition.y, asset.getSpineData("speaker"));
            addEntity(speakers[i]);
            speakers[i].setAnimation("animation", true);
            speakers[i].play();
            // The speaker stores its audio name so the shared click handler can tell which sound
            // to play.
            speakers[i].setUserData(game.getArguments()[i]);

            // 点击speaker播放音频
            speakers[i].setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity source) {
                    playSound("click_3");
                    String audio = (String) source.getUserData();
                    asset.getSound(audio).play();
                }

            });

            // 将 speaker 存在于齿轮中
            gears[i].setUserData(speakers[i]);
        }

        gearAnimation = (SpineAnimationEntity) findEntity("gear");
        // Set to loop here but only played in onFinish.
        gearAnimation.setAnimation("animation", true);
    }

    @Override
    public void onIdle() {
        // The hint drags from the first gear to its own speaker.
        playDragHint(gears[0].getPosition(), ((Entity) gears[0].getUserData()).getPosition());
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});
        enableTouch();
    }

    @Override
    public void onFinish() {
        disableTouch();
        // Progress is reported half a second later, while the rotation sound and animation play.
        schedule(new Timer.Task() {

            @Override
            public void run() {
                game.updateProgress();
            }

        }, 0.5f);

        playSound("gear_rotate_1");
        gearAnimation.play();
    }
}
