/*
 * Runs the peek-and-guess rounds. Each round places a peek image at a position taken from the
 * round's item, shows a door over it, and after a delay lays out four tilted choices that fade in.
 * onEnter sets up the box, checkmark, door and boards, and onStart calls setupRound for round 0.
 * playRound disables touch, fades and spins the choices away, and opens the box with the round's
 * answer image and word sound. Two seconds after the box animation ends, it starts the next round
 * or calls onFinish. currentIndex links game arguments, item blocks and atlases, and setupRound
 * must run before playRound because it creates choices.
 */
package com.obmebex.lms.course.object.guess.peek;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import core.base.app.sound.SoundDelay;
import core.base.app.sound.SoundSequence;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.guess.peek.entity.ObjectGuessPeekEntity;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessPeekWorld extends BaseEnglishWorld {
    
    /**
     * Must match the four items per argument that ObjectGuessPeekItem selects, because round
     * blocks are indexed as currentIndex * NUM_CHOICES.
     */
    public static final int NUM_CHOICES = 4;// 选择数目
    public static final int Z_ORDER_PEEK = 1;// 窥视
    public static final int Z_ORDER_DOOR = 2;// 门
    public static final int Z_ORDER_CHECKMARK = 3;// 确认标记
    
    public static float DURATION_FADE = 0.75f;// 淡入淡出时间
    public static float DURATION_DOOR_OPEN_DELAY = 0.5f;// 开门延迟
    
    /**
     * Copied from the "door_offset" entity's position and added to the peek sprite's bottom-left
     * corner to place the door.
     */
    public Vector2 doorOffset;// 门的偏移
    /**
     * Indexes game.getArguments(), the round's block of item infos and the round's atlas. It
     * advances only in playRound.
     */
    public int currentIndex;// 当前是第几道题
    
    public SpriteEntity peekSprite;// 窥视的图片
    public SpineAnimationEntity boxAnimation;// 盒子的动画
    public LevelListEntity door;
    public SpriteEntity checkmark;// 确认标记
    public ObjectGuessPeekEntity[] choices;// 当前关卡要点击的item 

    /** Degrees of tilt of a board or choice per unit of its height on the screen. */
    public float rotationScale = 0.02f;
    
    public ObjectGuessPeekWorld(JadeAsset jadeAsset) {
        super(jadeAsset);
    }
    
    @Override
    public void onEnter() {
        super.onEnter();
        currentIndex = 0;
        
        // 打开box的动画
        boxAnimation = (SpineAnimationEntity) findEntity("box");
        // The box stays on its closed animation until playRound switches to "open" and calls play.
        boxAnimation.setAutoPlay(false);// 不自动播放
        boxAnimation.setAnimation("close", false);// 设置box的初始动画为close
        
        // 确认标记 的初始设置
        checkmark = (SpriteEntity) findEntity("check");
        // Visibility 1 here and 0 in setupRound and playRound toggle the door and checkmark;
        // playRound puts both back to 1 between rounds.
        checkmark.setVisibility(1);
        checkmark.setZOrder(Z_ORDER_CHECKMARK);
        
        // 将door的ZOrder设置为Z_ORDER_DOOR，并读取door的偏移
        door = (LevelListEntity) findEntity("door");
        door.setVisibility(1);
        door.setZOrder(Z_ORDER_DOOR);
        doorOffset = findEntity("door_offset").getPosition();
        
        for (int i = 0; i < NUM_CHOICES; i++) {
            // The same tilt formula is applied to each choice in setupRound.
            findEntity("board", i).setRotation((findEntity("board", i).getY() - getOffsetY()) * this.rotationScale);
        }
    }
    
    @Override
    public void onIdle() {
        
    }
    
    @Override
    public void onStart() {
        playSounds(new String[] { "i_a" });
        setupRound();
    }
    
    /**
     *   玩game，设置第几道题，当前的相关信息
     */
    public void setupRound() {
        String label = game.getArguments()[currentIndex];// 当前关卡的名字
        String attribute_x = item.getItemInfo(label).Attributes[ObjectGuessPeekItem.ATTRIBUTE_X];// 题目里设置的x，y坐标
        String attribute_y = item.getItemInfo(label).Attributes[ObjectGuessPeekItem.ATTRIBUTE_Y];
        // Every "c" is removed before parsing, so "c120" becomes 120. Any other non-digit
        // character makes parseInt throw.
        float x = Integer.parseInt(attribute_x.replace("c", ""));
        float y = Integer.parseInt(attribute_y.replace("c", ""));
        
        // Item coordinates are relative to the world offset, and the peek sprite is centred on the
        // resulting point.
        float centeredX = x + getOffsetX();
        float centeredY = y + getOffsetY();
        
        TextureRegion peekTextureRegion = asset.getAtlasRegion(asset.getDirectory() + "/" + game.getArguments()[currentIndex] + ".txt", "peek");
        
        // Centring example: a peek region 80 wide at x 300 starts at 260. The integer halving
        // drops half a pixel on odd sizes.
        peekSprite = new SpriteEntity(centeredX - (peekTextureRegion.getRegionWidth() /2),
                centeredY - (peekTextureRegion.getRegionHeight() /2), peekTextureRegion);
        addEntity(peekSprite);
        
        // Re-sorts so the newly added peek sprite takes its place among the door and checkmark z
        // orders.
        sortByZOrder();
        
        // cpy keeps add from changing the peek sprite's own position vector.
        door.setPosition(peekSprite.getPosition().cpy().add(doorOffset));
        door.setVisibility(0);
        
        // The choices are built only after DURATION_DOOR_OPEN_DELAY, once the door is set to level
        // 2.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                door.setLevel(2);
                playSound("switch_1");
                
                // 取出当前题目的选项
                List<JadeItemInfo> shuffledList  = new ArrayList<JadeItemInfo>();
                // Takes the round's consecutive block in item order; for example, round 2 reads
                // indices 8 to 11.
                for (int i = 0; i < NUM_CHOICES; i++) {
                    shuffledList.add(item.getItemInfos()[(currentIndex * NUM_CHOICES) + i]);
                }
                
                choices = new ObjectGuessPeekEntity[NUM_CHOICES];
                for (int i = 0; i < choices.length; i++) {
                    TextureRegion region = asset.getTextureRegion(
                            asset.getDirectory() + "/" + "select_" + shuffledList.get(i).Name
                            + ".png");
                    Vector2 position = findEntity("select", i).getPosition();
                    SpriteEntity entity = new SpriteEntity(position.x,
                            position.y, region);
                    // Choice i is placed at the "select" entity i and carries its item's name.
                    choices[i] = new ObjectGuessPeekEntity(entity,
                            shuffledList.get(i).Name);
                    
                    choices[i].setRotation((choices[i].getY() - getOffsetY())*rotationScale);
                    addEntity(choices[i]);
                }

                playSound("appear_4");
                
                // 游戏题目选择支出现
                Timeline lowerBoards = Timeline.createParallel();
                
                for (int i = 0; i < choices.length; i++) {
                    //alpha淡入
                    lowerBoards.push(Tween.from(choices[i], 7, DURATION_FADE).target(0f));
                }
                lowerBoards.start(getTweenManager());
                
                // A zero-length update applies the from-tweens' starting values at once, so the
                // choices do not show at full value for a frame before fading in.
                getTweenManager().update(0f);
                // Touch is enabled only once choices exist, because playRound reads them.
                enableTouch();// 开始游戏
            }
        }, DURATION_DOOR_OPEN_DELAY);
    }
    
    /**
     * 打开盒子揭晓答案，然后进入下一题
     */
    public void playRound() {
        // Disabling touch first blocks further input while the answer is revealed.
        disableTouch();
        door.setLevel(1);
        checkmark.setVisibility(0);
        
        // 延迟0.5s播放盒子打开的动画
        schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        TextureRegion animationResultTexture = asset.getAtlasRegion(asset.getDirectory() + "/" +
                                game.getArguments()[currentIndex] + ".txt", "appear");
                        boxAnimation.setAnimation("open", false);
                        boxAnimation.setAttachment("item", "item", animationResultTexture);
                        boxAnimation.play();
                        
                        playSound("spring_1");
                        
                        // The word sound named after the current argument plays 0.5 s after the
                        // spring sound.
                        SoundSequence biu = new SoundSequence(new SoundDelay(0.5f),
                                asset.getSound(game.getArguments()[currentIndex]));
                        biu.play();
                        
                        boxAnimation.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationComplete(AnimationEntity entity) {
                                // Clearing the listener makes the completion handler run once per
                                // opening.
                                boxAnimation.setAnimationListener(null);
                                schedule(new Timer.Task() {
                                        @Override
                                        public void run() {
                                            // Advances two seconds after the box animation ends.
                                            // After the last argument it calls onFinish; otherwise
                                            // it removes the old peek sprite, hides the door and
                                            // checkmark, closes the box and calls setupRound.
                                            currentIndex++;
                                            if (currentIndex >= game.getArguments().length) {
                                                onFinish();
                                            } else {
                                                removeEntity(peekSprite);
                                                door.setVisibility(1);// 隐藏
                                                checkmark.setVisibility(1);
                                                boxAnimation.setAnimation("close", false); // 重置为关闭
                                                setupRound();//下一关
                                            }
                                        }
                                    }, 2.0f);
                            }
                        });
                        
                    }
                }, 0.5f);
        
        // Runs at once, in parallel with the delayed box opening: each choice fades and turns to
        // 360 over DURATION_FADE.
        Timeline upperBoards = Timeline.createParallel();
        for (int i = 0; i < choices.length; i++) {
            //alpha淡出
            upperBoards.push(Tween.to(choices[i], 7, DURATION_FADE).target(0f));
            //旋转
            upperBoards.push(Tween.to(choices[i], 4, DURATION_FADE).target(360f));
        }
        
        upperBoards.start(getTweenManager());
        playSound("disappear_1");
        //完成后删除
        upperBoards.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                for (int i = 0; i < choices.length; i++) {
                    removeEntity(choices[i]);
                }
            }
        });
    }
    
    @Override
    public void onFinish() {
        // Touch stays off after the last round while progress is reported.
        disableTouch();
        game.updateProgress();
    }
    
}
