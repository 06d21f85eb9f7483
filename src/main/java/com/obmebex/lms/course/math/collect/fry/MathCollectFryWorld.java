/*
 * Sets up a counting round from the game arguments. Argument 0 gives the number of fries and
 * argument 1 is the clip spoken in the intro. onEnter turns the first fryCount "select" sprites
 * into draggable fry entities, sets the unused slots to visibility 1, and keeps one target per fry
 * and one box per five fries. The fry entities move collectedCount and pendingCount and call
 * onFinish. onFinish tweens the used boxes and reports progress. Clicking the bowl drops a ketchup
 * sprite near a random fry, and that sprite removes itself when its tween ends.
 */
package com.obmebex.lms.course.math.collect.fry;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import app.base.gdx.touch.click.ClickListener;
import core.base.app.language.LanguageUtils;
import core.base.app.util.Randoms;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.math.collect.fry.entity.MathCollectFryEntity;

import java.util.Locale;

public class MathCollectFryWorld extends BaseEnglishWorld {

    /**
     * 最大薯条数量
     */
    public static final int MAX_NUM_FRIES = 20;

    public SpriteEntity[] targetSprites;
    public SpriteEntity[] boxSprites;
    public SpriteEntity bowl;

    public int fryCount;

    /** 当前已收集 */
    public int collectedCount;
    /** 待收集 */
    public int pendingCount;

    public MathCollectFryWorld(JadeAsset worldAsset) {
        super(worldAsset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        String[] gameData = game.getArguments();

        // Integer.parseInt throws NumberFormatException if argument 0 is not an integer.
        fryCount = Integer.parseInt(gameData[0]);

        collectedCount = 0;
        pendingCount = 0;

        fryEntities = new MathCollectFryEntity[fryCount];
        // Every one of the 20 slots is visited so that unused slots also get visibility 1.
        for(int i = 0; i < MAX_NUM_FRIES; i++) {
            if (i < fryCount) {
                findEntity("select", i).setVisibility(0);
            } else {
                findEntity("select", i).setVisibility(1);
            }
            if(i < fryCount) {
                // The original sprite is wrapped, and then the wrapper replaces it in the world.
                fryEntities[i] = new MathCollectFryEntity((SpriteEntity) findEntity("select", i));
                addEntity(fryEntities[i]);
                removeEntity(findEntity("select", i));
            }
        }

        for(int i = 0; i < MAX_NUM_FRIES; i++) {
            findEntity("target", i).setVisibility(1);
        }
        
        targetSprites = new SpriteEntity[fryCount];
        for(int i = 0; i < fryCount; i++) {
            targetSprites[i] = (SpriteEntity)findEntity("target", i);
        }
        
        // One box holds five fries, rounded up. For example, 12 fries gives ceil(2.4) = 3 boxes
        // and 5 fries gives 1. Boxes from that count up to index 3 get visibility 1.
        boxSprites = new SpriteEntity[(int) Math.ceil(fryCount / 5f)];
        for(int i = 0; i < boxSprites.length; i++) {
            boxSprites[i] = (SpriteEntity)findEntity("box", i);
        }
        for(int i = boxSprites.length; i < 4; i++) {
            findEntity("box", i).setVisibility(1);
        }

        // 调味汁
        bowl = (SpriteEntity) findEntity("bowl");
        bowl.addTouchListener(new ClickListener(){
            @Override
            public void onClick(Entity e) {
                // Randoms.nextInt(3) plus 'a' picks one of the regions ketchup_a, ketchup_b or
                // ketchup_c.
                TextureRegion region = asset.getTextureRegion("ketchup_" + (char)(Randoms.nextInt(3) + 'a'));
                final SpriteEntity ketchup = new SpriteEntity(region);
                int randomIndex = Randoms.nextInt(fryCount);
                // The splash lands within 40 units of a randomly chosen fry on each axis.
                ketchup.setX(fryEntities[randomIndex].getX() + Randoms.intBetween( -40, 40));
                ketchup.setY(fryEntities[randomIndex].getY() + Randoms.intBetween( -40, 40));
                ketchup.setRotation(Randoms.nextInt(360));
                ketchup.setScale(Randoms.range(0.8f, 1.1f));
                addEntity(ketchup);
                // After a five-second tween of type 8 toward 0, the callback removes the splash
                // from the world.
                Tween.to(ketchup, 8, 5).target(0f).start(getTweenManager()).setCallback(new TweenCallback(){
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        removeEntity(ketchup);
                    }
                });
            }
        });
    }

    /**
     * This array is filled in onEnter with exactly fryCount entries, and the bowl handler and the
     * fry entities index into it.
     */
    public MathCollectFryEntity[] fryEntities;

    /** 游戏开始 */
    @Override
    public void onStart() {
        // The English locale gets three clips with argument 1 in the middle. Other locales get
        // two.
        if(LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[]{"i_a_1", game.getArguments()[1], "i_a_2"});
        } else {
            playSounds(new String[]{"i_a", game.getArguments()[1]});
        }

        enableTouch();
    }

    /** 结束提示语 */
    @Override
    public void onFinish() {
        // 阻止拖动
        disableTouch();

        EntitySet container = new EntitySet();
        // Only the boxes in use go into the set.
        for(int i = 0; i < boxSprites.length; i++){
            container.add(boxSprites[i]);
        }
        playSounds("{f}rench_fries");
        // The box set tweens toward a target 35 less than its current Y. Progress updates one
        // second after the tween ends.
        Tween.to(container, 2, 1).target(container.getY() - 35f).start(getTweenManager()).setCallback(new TweenCallback(){
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        game.updateProgress();
                    }
                }, 1);
            }
        });
    }

    /**
     * Nothing happens on idle.
     */
    @Override
    public void onIdle() {}

}
