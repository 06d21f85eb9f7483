/*
 * Sets up a star round. onEnter counts the "count" slots present in the layout and sets them and
 * their targets to visibility 1. It then picks argument 0 of those slots at random, in ascending
 * index order, and wraps each chosen slot in an endlessly wandering star entity. One target is
 * kept for each chosen star. onFinish sets the cork to visibility 0 and shakes the cork, the
 * bottle and the targets together, then reports progress once the shake ends.
 */
package com.obmebex.lms.course.math.collect.star;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import lib.game.core.action.effect.ShakeAction;
import core.base.app.action.effect.WanderAction;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.math.collect.star.entity.MathCollectStarEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MathCollectStarWorld extends BaseEnglishWorld {

    /**
     * 最大星星数量
     */
    public static final int MAX_NUM_STARS = 20;

    /**
     * 闲置摇摆的距离
     */
    public static final int WONDER_DISTANCE = 10;

    /**
     * 闲置摇摆的时间
     */
    public static final float WONDER_DURATION = 4;

    public SpriteEntity cork;
    public SpriteEntity bottle;
    public LevelListEntity numberList;

    public SpriteEntity[] targetSprites;
    public MathCollectStarEntity[] starEntities;

    public int checkedCount;
    public int completedCount;

    /**
     * 星星总数
     */
    public int starCount;

    public MathCollectStarWorld(JadeAsset worldAsset) {
        super(worldAsset);
    }
    
    @Override
    public void onEnter() {
        super.onEnter();

        checkedCount = 0;
        completedCount = 0;

        // 用户可选星星总数
        starCount = 0;
        // Every index from 0 to 19 is probed. Each slot that findEntity returns adds one to the
        // count.
        for (int i = 0; i < MAX_NUM_STARS; ++i) {
            if (findEntity("count", i) != null) {
                ++starCount;
            }
        }
        for (int i = 0; i < starCount; ++i) {
            findEntity("count", i).setVisibility(1);
            findEntity("target", i).setVisibility(1);
        }
        
        int[] starIndex = new int[starCount];
        // 需要显示星星数量
        int[] starIndexChosen = pickRandomIndices(starCount, starCount = Integer.valueOf(game.getArguments()[0]));

        starEntities = new MathCollectStarEntity[starCount];
        for (int i = 0; i < starCount; ++i) {

            starEntities[i] = new MathCollectStarEntity((SpriteEntity) findEntity("count", starIndexChosen[i]));
            addEntity(starEntities[i]);
            removeEntity(findEntity("count", starIndexChosen[i]));
            // The wander runs with repeat count -1 on each star, and WONDER_DURATION gives its
            // duration.
            starEntities[i].runAction(new WanderAction(WONDER_DISTANCE).setDuration(WONDER_DURATION).setRepeatCount( -1));
        }

        targetSprites = new SpriteEntity[starCount];
        for (int i = 0; i < starCount; ++i) {
            // The targets take the first starCount slots, not the chosen indices.
            targetSprites[i] = (SpriteEntity) findEntity("target", i);
            targetSprites[i].setVisibility(1);
        }

        cork = (SpriteEntity) findEntity("cork");
        cork.setVisibility(1);
        numberList = (LevelListEntity) findEntity("number");
        numberList.setVisibility(1);

        bottle = (SpriteEntity) findEntity("bottle");
        
    }

    @Override
    public void onStart() {
        playSounds(new String[]{"i_a"});

        enableTouch();
    }

    /**
     * 随机选取Index
     */
    public int[] pickRandomIndices(int max, int num) {
        // Returns num distinct values from 0 to max-1, sorted ascending. Each draw takes a random
        // entry from the max-j values still left and shifts the later entries left over it.
        // Example with max 5 and num 2: drawing index 3 takes 3 and leaves [0,1,2,4,-1]; drawing
        // index 1 then takes 1, and the result is [1,3]. If num is greater than max, nextInt gets
        // a bound of 0 and throws IllegalArgumentException.
        int[] choice = new int [max];
        int[] o = new int [num];
        for (int i = 0; i < max; i++) {
            choice[i] = i;
        }

        for (int j = 0; j < num; j++) {
            Random rd = new Random();
            int arrayIndex = rd.nextInt(max - j);
            o[j] = choice[arrayIndex];
            for (int i = arrayIndex; i < max - 1; i++) {
                choice[i] = choice[i + 1];
            }

            // The last entry is marked -1 after the shift. It lies beyond the max-j bound, so it
            // is never drawn.
            choice[max - 1] = -1;
        }
        Integer[] result = new Integer[num];
        List<Integer> tempList=new ArrayList<Integer>();
        for (int i = 0; i < num; i++) {
            result[i] = new Integer(o[i]);
            tempList.add(result[i]);
        }
        // Sorting makes the result ascending whatever order the draws came in.
        Collections.sort(tempList);
        for (int i = 0; i < num; i++) {
            o[i] =tempList.get(i);
        }
        return o;
    }

    /** 完成游戏 */
    @Override
    public void onFinish() {
        disableTouch();
        // The cork is set to visibility 0 before the shake.
        cork.setVisibility(0);
        EntitySet container = new EntitySet(cork, bottle);
        for (int i = 0; i < starCount; ++i) {
            container.add(targetSprites[i]);
        }
        // The pivot sits at half the bottle's width and five quarters of its height, and the whole
        // set turns about it.
        container.setOrigin(bottle.getWidth() / 2, bottle.getHeight() / 4 * 5);

        playSounds("stars");
        // The shake sound starts 0.2 seconds in, while the shake itself waits 0.5 seconds before
        // it begins.
        schedule(new Timer.Task(){
            @Override
            public void run() {
                playSound("bottle_shake");
            }
        }, 0.2f);
        // The shake runs in 0.15-second steps with repeat count 4. Its callback waits 0.5 seconds
        // more and then reports progress.
        container.runAction(new ShakeAction(1, 4).setDuration(0.15f).setRepeatCount(4).setDelay(0.5f)).setCallback(new TweenCallback(){
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                schedule(new Timer.Task(){
                    @Override
                    public void run() {
                        // 游戏完成一次
                        game.updateProgress();
                    }
                }, 0.5f);
            }
        });
    }

    /**
     * Nothing happens on idle.
     */
    @Override
    public void onIdle() {}
}
