/*
 * Drives one draggable food item in the blending scene: drag, placement on the board, three cuts,
 * washing of its pieces and hand-off to the blender. onDrop sends an accepted item to placeOnBoard
 * and any other to slideTo. onTouch passes taps to handleCut only in STATUS_CUT, and the third cut
 * schedules washPieces. Progress is shared through the FoodStoryBlendWorld taken from the game
 * singleton: placement, the blender animation and washing each add to world.stepCount, and the
 * blend button shows at 8. The switch to the cuttable state waits until every item in
 * world.blendFruits has been placed.
 */
package com.obmebex.lms.course.food.story.blend.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;
import core.base.app.language.LanguageUtils;
import core.base.app.entity.action.EntityAction;
import engine.base.core.effect.animation.FrameAnimation;
import lib.game.core.action.effect.ShakeAction;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragAndDropEntityContainer;
import com.obmebex.lms.course.food.story.blend.FoodStoryBlendGame;
import com.obmebex.lms.course.food.story.blend.FoodStoryBlendWorld;
import com.obmebex.lms.course.voice.VoiceNames;

import java.util.Locale;

/**
 * 外形类
 */
public class FoodStoryBlendEntity extends DragAndDropEntityContainer<SpriteEntity> {

    // 切割动画entity
    private LevelListEntity cuttingAnimation;

    // 切割碎片
    private SpriteEntity[] pieces = new SpriteEntity[4];

    // 状态：已经被放到案板上，准备被切
    public final static int STATUS_PLACED = 104;

    // 被切的次数
    private int cutCount;

    // 切的状态
    public final static int STATUS_CUT = 105;

    // 切的总次数
    public final static int NUM_CUTS = 3;

    // 世界
    private FoodStoryBlendWorld world;

    /**
     * Wait between the third cut and hiding the whole item to wash its pieces.
     */
    public final static float DURATION_BLEND_DELAY = 0.3f;

    /**
     * Used for the move to the board centre and the slide back, and times 1.5 for the wait after
     * every item is placed.
     */
    public final static float DURATION_SETTLE = 0.5f;

    // 原始名字
    private String name;

    /**
     * velocity only supplies the starting position. The world is fetched from the game singleton,
     * so it must exist before any item is built. pieces replaces the four-slot field array, so its
     * length is whatever the caller passes.
     */
    public FoodStoryBlendEntity (TextureRegion region, TextureRegion highlightRegion, Vector2 velocity, String name, LevelListEntity cuttingAnimation, SpriteEntity[] pieces) {
        super(new SpriteEntity(region));
        setPosition(velocity.x, velocity.y);

        // 高亮效果
        if (highlightRegion != null) {
            setShadow(highlightRegion);
        }

        // 世界
        world = FoodStoryBlendGame.getInstance().getWorld();

        this.cuttingAnimation = cuttingAnimation;

        this.pieces = pieces;

        this.name = name;
    }

    private void slideTo (float x, float y) {
        Timeline sequence = Timeline.createParallel();

        // 移动到落点
        Tween tween = Tween.to(this, 3, 0.25f).target(x, y).ease(Linear.INOUT);
        // Both tweens belong to one parallel timeline, so the move to the drop point and the
        // return to the original position start together.
        sequence.push(tween);

        // 滑回去
        sequence.push(Tween.to(this, 3, DURATION_SETTLE).target(getOriginalX(), getOriginalY()));

        // 恢复状态和层级
        setStatus(0);
        // Status and layer are reset right away, not when the tweens end.
        setZOrder(1);
        sequence.start(world.getTweenManager());
    }

    /**
     * The drop coordinates are unused; the item always centres on its own cutting animation.
     * STATUS_PLACED is set only in the move's callback, so the all-placed check runs after the
     * move ends, and each placement adds one step.
     */
    private void placeOnBoard (float x, float y) {
        stopEffects();

        // 关闭提示
        world.disableHint();

        // 水果的声音
        world.playSound(world.fruitType, new SoundListener() {
            @Override
            public void onComplete (Sound event) {

            }
        });

        // put_down声音
        world.playSound("put_down");

        // 移动到案板正中
        Vector2 boardCenter = new Vector2(cuttingAnimation.getX() + cuttingAnimation.getWidth() / 2 - getWidth() / 2, cuttingAnimation.getY() + cuttingAnimation.getHeight() / 2 - getHeight() / 2);

        // 有动画 + tween callback 回调
        moveTo(boardCenter, DURATION_SETTLE, new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                setStatus(STATUS_PLACED);

                // 是否全部放下
                boolean placedAll = true;

                // The scan includes this item, just marked placed, so the item whose placement
                // completes the set schedules the next phase.
                for (int i = 0; i < world.blendFruits.length; i++) {
                    if (world.blendFruits[i].getStatus() != STATUS_PLACED) {
                        placedAll = false;
                    }
                }

                // 放到下一步
                world.stepCount++;

                // 都放下
                if (placedAll) {
                    // 一段时间后
                    world.schedule(new Timer.Task() {
                        @Override
                        public void run () {
                            // 恢复提示
                            world.resetHintAnimation();

                            // 中文播
                            if (!LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
                                // Locale.equals also compares the country, so an English locale
                                // with a region, such as en_US, takes this branch too and plays
                                // the fruit name between two prompts.
                                world.playSounds(new String[] {
                                        "i_c_1", world.fruitType, "i_c_2"
                                });

                            }

                            // 英文播: 播放单词
                            else {
                                world.playSounds(new String[] {
                                        "i_c_1", VoiceNames.getInstance().getSoundName(world.fruitType)
                                });
                            }

                            // 全部改为可切状态
                            for (int i = 0; i < world.blendFruits.length; i++) {
                                // Every item becomes cuttable at once, which is the status onTouch
                                // checks before calling handleCut.
                                world.blendFruits[i].setStatus(FoodStoryBlendEntity.STATUS_CUT);
                            }

                            // 去掉冰箱里的材料
                            for (int i = 0; i < world.blendFruits.length; i++) {
                                // The items leave the fridge set before its opening animation
                                // plays.
                                world.fridgeSet.remove(world.blendFruits[i]);
                            }

                            // 打开冰箱
                            EntityAction fridgeAnimation = new FrameAnimation(1, 3).setDuration(1.0f);
                            world.fridgeSet.addAction(fridgeAnimation);

                            // 打开声音
                            world.playSound("fridge_out");

                            // 塞到搅拌机里
                            world.schedule(new Timer.Task() {
                                @Override
                                public void run () {
                                    // 显示搅拌机
                                    world.blendSet.setVisibility(0);

                                    EntityAction blendAnimation = new FrameAnimation(0, 3).setDuration(1.0f);

                                    // The step is counted only when the blender animation ends,
                                    // not when it starts.
                                    blendAnimation.setCallback(new TweenCallback() {
                                        @Override
                                        public void onEvent (int type, BaseTween<?> source) {
                                            world.stepCount++;
                                        }
                                    });
                                    world.blendSet.addAction(blendAnimation);

                                }
                            }, 0.5f);

                        }
                    }, DURATION_SETTLE * 1.5f);
                }

            }
        });
    }

    /**
     * Returns the name given to the constructor, which onDrop checks to accept the item.
     */
    @Override
    public String getName () {
        return name;
    }

    /**
     * 4个碎片冲刷
     */
    public void washPieces () {
        // Each piece is shown at z-order 100 with a shake that never ends, and the water sound
        // plays once per piece.
        for (int i = 0; i < pieces.length; i++) {
            pieces[i].setVisibility(0);
            pieces[i].setZOrder(100);
            pieces[i].addAction(new ShakeAction(0, 5.0f).setDuration(3.0f).setRepeatCount(-1));

            world.playSound("water", 0.15f);
        }

        // Adds 4 whatever pieces.length is. Example with two items: placements give 2 and the
        // blender 1, so the first wash reaches 7 and the second reaches 11, which shows the
        // button.
        world.stepCount += 4;

        // onTouch ignores taps while world.touchEnabled is false, so this turns cutting back on.
        world.enableTouch();

        if (world.stepCount >= 8) {
            world.showBlendButton();
        }
    }

    public LevelListEntity getCuttingAnimation () {
        return cuttingAnimation;
    }

    public SpriteEntity[] getPieces () {
        return pieces;
    }

    /**
     * 打开关闭切割动画
     */
    public void setCuttingAnimationState (boolean isOn) {
        // On maps to visibility 0 and off to 1, the same pair setPiecesVisible uses.
        if (isOn) {
            cuttingAnimation.setVisibility(0);
            return;
        }
        cuttingAnimation.setVisibility(1);
    }

    /**
     * 是否可以看到pieces
     */
    public void setPiecesVisible (boolean isVisible) {
        if (isVisible) {
            for (int i = 0; i < pieces.length; i++) {
                pieces[i].setVisibility(0);
            }

            return;
        }

        for (int i = 0; i < pieces.length; i++) {
            pieces[i].setVisibility(1);
        }

    }

    /**
     * The first cut sets level 1. The second sets 2 for a tap left of the item's centre and 3
     * otherwise. The third needs a tap on the other side and sets 4. Example: x 100 and width 80
     * give centre 140; a second tap at 120 sets level 2, so the third tap must be past 140. A
     * third tap on the same side, or exactly on the centre, keeps cutCount at 2 for another try; y
     * is unused.
     */
    public void handleCut (float x, float y) {
        if (cutCount < NUM_CUTS) {
            // 1. 第一刀
            if (cutCount == 0) {
                // 直接切
                cuttingAnimation.setLevel(1);

                cutCount++;

                world.playSound("cut_1");

                // 出果实
                world.playSounds(world.fruitType);

                world.schedule(new Timer.Task() {
                    @Override
                    public void run () {
                    }
                }, 1);

            }

            // 第二刀
            else if (cutCount == 1) {

                // 看被点的位置
                if (x < getX() + getWidth() / 2) {
                    cuttingAnimation.setLevel(2);
                }

                else {
                    cuttingAnimation.setLevel(3);
                }

                cutCount++;

                world.playSound("cut_1");

                // 出果实
                world.playSounds(world.fruitType);

                world.schedule(new Timer.Task() {
                    @Override
                    public void run () {
                    }
                }, 1);
            }

            // 第三刀
            else if (cutCount == 2) {
                // 切左边
                if (x < getX() + getWidth() / 2 && cuttingAnimation.getLevel() == 3) {
                    cuttingAnimation.setLevel(4);

                    cutCount++;

                    world.playSound("cut_1");

                    // 出果实
                    world.playSounds(world.fruitType);

                    world.schedule(new Timer.Task() {
                        @Override
                        public void run () {
                        }
                    }, 1);

                }

                // 切右边
                else if (x > getX() + getWidth() / 2 && cuttingAnimation.getLevel() == 2) {
                    cuttingAnimation.setLevel(4);

                    cutCount++;

                    world.playSound("cut_1");

                    // 出果实
                    world.playSounds(world.fruitType);

                    world.schedule(new Timer.Task() {
                        @Override
                        public void run () {
                        }
                    }, 1);
                }

                // 切完了
                if (cutCount == 3) {
                    // Reached only from the cutCount == 2 branch once the third cut lands. After
                    // that cutCount stays at NUM_CUTS and later taps do nothing.
                    world.schedule(new Timer.Task() {
                        @Override
                        public void run () {
                            // 隐藏整体
                            setVisibility(1);

                            // The whole item is hidden first, so its pieces take its place on
                            // screen.
                            washPieces();

                        }
                    }, DURATION_BLEND_DELAY); // 切完后等一会
                }

            }
            // Copies the animation's rotation after every tap while cuts remain, including third
            // taps that don't count.
            this.setRotation(cuttingAnimation.getRotation());
        }
    }

    @Override
    public void onDrop (float startX, float startY, float screenX, float screenY, float endX, float endY) {
        // Drops in any other touch state are ignored. A name equal to world.fruitType, or one
        // starting with "fruit", is accepted; anything else slides back.
        if (getTouchState() == 1) {

            // 看是否点对地方了
            if (name.equals(world.fruitType) || name.startsWith("fruit")) {
                placeOnBoard(screenX, screenY);
            }
            // 不对
            else {
                slideTo(screenX, screenY);
            }
        }
    }

    @Override
    public void onTouch (int x, float worldX, float worldY) {
        // 可切状态下才能切
        if (x == 1 && getStatus() != 0 && getStatus() == STATUS_CUT) {
            // Cutting also needs the world's touch flag. super.onTouch runs afterwards whether or
            // not a cut happened.
            if (world.touchEnabled) {
                handleCut(worldX, worldY);
            }
        }

        super.onTouch(x, worldX, worldY);
    }

}
