/*
 * Runs the bird flying round: the scenery, NUM_PIPES pipe pairs and one item bubble per pair
 * scroll left at the bird's horizontal speed. Taps flap the bird. While playing, update keeps the
 * bird between the top edge and the floor, bounces it off pipe edges and collects any bubble it
 * overlaps. Pairs that leave the left edge return at the right edge with a new height, gap and
 * next item name, cycling through the arguments. Once as many bubbles as arguments are collected,
 * the round ends and the bird flies off.
 */
package com.obmebex.lms.course.object.collect.bird;

import aurelienribon.tweenengine.Tween;

import core.base.app.event.GameEventListener;
import core.base.app.util.Randoms;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.ScrollingEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.object.collect.bird.entity.ObjectCollectBirdBird;
import com.obmebex.lms.course.object.collect.bird.entity.ObjectCollectBirdBubble;

public class ObjectCollectBirdWorld extends BaseEnglishWorld implements GameEventListener {

    /**
     * 水管数量
     */
    public static final int NUM_PIPES = 2;

    public static final int PIPE_INSERT_OBJECT_INDEX = 1;

    /**
     * 水管区域高度
     */
    public static final int PIPE_REGION_HEIGHT = 600;

    /**
     * 水管宽度
     */
    public static final int PIPE_REGION_WIDTH = 202;

    /**
     * 物品最小Y坐标
     */
    public static final float ITEM_Y_MIN = 250.0f;

    /**
     * 物品最大Y坐标
     */
    public static final float ITEM_Y_MAX = 450.0f;

    /**
     * 物品最小间距
     */
    public static final float ITEM_SPACE_MIN = 250.0f;

    /**
     * 物品最大间距
     */
    public static final float ITEM_SPACE_MAX = 400.0f;

    /**
     * 绘制层级
     */
    public static final int Z_ORDER_HILL = 1;
    public static final int Z_ORDER_CURTAIN = 1;
    public static final int Z_ORDER_BIRD = 10;
    public static final int Z_ORDER_FLOOR = 20;
    public static final int Z_ORDER_PROGRESS_BAR = 30;

    /**
     * 小鸟
     */
    public ObjectCollectBirdBird bird;

    /**
     * 管道
     */
    public SpineAnimationEntity[] pipes;

    /**
     * 管道物品
     */
    public ObjectCollectBirdBubble[] bubbles;

    /**
     * 物品名称
     */
    public String[] itemNames;

    /**
     * Index of the next name to place in a bubble. createPipes and recyclePipe advance it and wrap
     * it by the name count.
     */
    public int nextItemIndex;

    public int gatheredCount;

    /**
     * 进度条
     */
    public ProgressBar progressBar;

    /**
     * 背景图层
     */
    public ScrollingEntity hillLayer;

    public ScrollingEntity curtainLayer;

    public ScrollingEntity floorLayer;

    /**
     * 背景是否滚动
     */
    public boolean isScrolling;

    /**
     * False until onStart and again after onFinish. While it is false the scene still scrolls, but
     * nothing collides or is collected.
     */
    public boolean isPlaying;

    public ObjectCollectBirdWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        gatheredCount = 0;
        itemNames = game.getArguments();
        nextItemIndex = 0;
        isScrolling = true;
        isPlaying = false;

        progressBar = new ProgressBar(findEntity("progress_position").getX(), findEntity("progress_position").getY(),
                asset.getTextureRegion("progress_container"),
                asset.getTextureRegion("progress_bar"),
                asset.getTextureRegion("progress_indicator"));
        progressBar.setZOrder(Z_ORDER_PROGRESS_BAR);
        progressBar.setBarOffset(16);
        progressBar.setBarWidth(304);
        progressBar.setIndicatorOffset(-20);
        addEntity(progressBar);

        // Hill and curtain share z order 1. The floor's top sits at getHeight() minus its height,
        // which update also uses as the ground.
        hillLayer = new ScrollingEntity(asset.getTextureRegion("bg_hill"), 0);
        hillLayer.setZOrder(Z_ORDER_HILL);
        hillLayer.setBounds(0, findEntity("pos_hill").getY(), getWidth(), hillLayer.getHeight());
        addEntity(hillLayer);

        curtainLayer = new ScrollingEntity(asset.getTextureRegion("bg_curtain"), 0);
        curtainLayer.setZOrder(Z_ORDER_CURTAIN);
        curtainLayer.setBounds(0, 0, getWidth(), curtainLayer.getHeight());
        addEntity(curtainLayer);

        floorLayer = new ScrollingEntity(asset.getTextureRegion("fg_floor"), 0);
        floorLayer.setZOrder(Z_ORDER_FLOOR);
        floorLayer.setBounds(0, getHeight() - floorLayer.getHeight(), getWidth(), floorLayer.getHeight());
        addEntity(floorLayer);

        bird = new ObjectCollectBirdBird((SpineAnimationEntity) findEntity("bird"));
        bird.setZOrder(Z_ORDER_BIRD);
        bird.stop();
        bird.setAnimation("fly", true);
        bird.setSpeed(1.0f);
        bird.play();

        createPipes();
    }

    private void createPipes() {
        bubbles = new ObjectCollectBirdBubble[NUM_PIPES];
        // Pair i uses pipes[2i] for pipe_up and pipes[2i + 1] for pipe_down, which is how update
        // and recyclePipe address a pair.
        pipes = new SpineAnimationEntity[NUM_PIPES * 2];

        for (int i = 0; i < NUM_PIPES; i++) {
            // Each pair takes the next name in argument order, so at least NUM_PIPES names are
            // needed here.
            String itemName = itemNames[nextItemIndex++];
            bubbles[i] = new ObjectCollectBirdBubble(itemName, asset.loadRegion(asset.getDirectory() + "/" + itemName + ".png"));
            bubbles[i].setZOrder(10);
            pipes[2 * i] = new SpineAnimationEntity(asset.getSpineData("pipe_up"));
            pipes[2 * i].setZOrder(10);
            pipes[2 * i + 1] = new SpineAnimationEntity(asset.getSpineData("pipe_down"));
            pipes[2 * i + 1].setZOrder(10);
            addEntity(bubbles[i]);
            addEntity(pipes[2 * i]);
            addEntity(pipes[2 * i + 1]);
            bubbles[i].setZOrder(1);
            pipes[2 * i].setZOrder(1);
            pipes[2 * i + 1].setZOrder(1);
            // With screen width 1280, the pairs are centered at 1280 and 1920 plus half a pipe
            // width. The first starts just off the right edge and the second half a screen later.
            float x = getWidth() / 2 * (i + 2) + pipes[0].getWidth() / 2.0f;
            float y = Randoms.range(ITEM_Y_MIN, ITEM_Y_MAX);

            float space = Randoms.range(ITEM_SPACE_MIN, ITEM_SPACE_MAX);

            bubbles[i].setCenter(x, y);
            // The bubble center y is random in [250, 450] and the gap in [250, 400]. The pipes are
            // centered at y ± (gap/2 + 600); for example, y 300 and gap 300 give 1050 and -450.
            pipes[2 * i].setCenter(x, y + space / 2 + PIPE_REGION_HEIGHT);
            pipes[2 * i + 1].setCenter(x, y - space / 2 - PIPE_REGION_HEIGHT);
        }
        // wrapped as recyclePipe wraps it after each read: with exactly NUM_PIPES names it is 0 again
        nextItemIndex %= itemNames.length;
    }

    @Override
    public void onIdle() {
        // Places the tap hint 600 units right of the camera view's left edge at y 400, so it
        // follows the scrolling camera.
        showClickHint(new Vector2(getCamera().position.x - getWidth() / 2 + 600.0f, 400));
    }

    public void onItemGathered() {
        // Progress is measured against the argument count, not NUM_PIPES. With 5 arguments, the
        // fifth collected bubble finishes the round, whatever names the bubbles carried.
        progressBar.setProgress(++gatheredCount, game.getArguments().length, 0.5f);
        if (gatheredCount >= game.getArguments().length) {
            onFinish();
        }
    }

    @Override
    public void onStart() {
        isPlaying = true;

        playSounds(new String[]{"i_a"});

        startIdleTimer();
    }

    @Override
    public void render(Batch batch) {
        super.render(batch);
    }

    @Override
    public void onTouch(int button, float x, float y) {
        // Only button 1 flaps the bird, and this is not gated by isPlaying.
        if (button == 1) {
            bird.flap();
        }
    }

    @Override
    public void update(float delta) {
        if (isScrolling) {
            // Scenery moves opposite to the bird's x velocity. For example, velocity 200 and delta
            // 0.016 shift everything by -3.2 units.
            float deltaX = -bird.getVelocity().x * delta;

            hillLayer.scroll(deltaX, 0);
            curtainLayer.scroll(deltaX, 0);
            floorLayer.scroll(deltaX, 0);
            for (int i = 0; i < pipes.length; i++) {
                pipes[i].setX(pipes[i].getX() + deltaX);
            }

            for (int i = 0; i < bubbles.length; i++) {
                bubbles[i].setX(bubbles[i].getX() + deltaX);
            }

            // 第一根水管超出屏幕
            if (pipes[0].getX() < pipes[0].getWidth() * -1) {
                recyclePipe(bubbles[0], pipes[0], pipes[1]);
            }

            // 第二根水管超出屏幕
            if (pipes[2].getX() < pipes[2].getWidth() * -1) {
                recyclePipe(bubbles[1], pipes[2], pipes[3]);
            }

            // y below 0 means the bird has passed the top edge, so bounceDown pushes it back. A
            // bottom edge past the floor's top triggers bounceUp.
            if (isPlaying) {
                // 进行检测
                Rectangle birdRect = bird.getBounds();

                // 向上，到顶撞到了
                if (birdRect.y < 0) {
                    // 进行相对的反向运动
                    bird.bounceDown();
                }

                // 到底，撞到地面
                if (birdRect.y + birdRect.height > getHeight() - floorLayer.getHeight()) {
                    bird.bounceUp();
                }

                // 与水管碰撞
                for (int i = 0; i < pipes.length; i++) {
                    if (bird.overlaps(pipes[i])) {
                        // 碰到水管左侧
                        Rectangle pipeRect = pipes[i].getBounds();

                        // An overlapped pipe is tested against three 10-unit strips. The left-edge
                        // strip is inset 20 at each end so corners fall to the top and bottom
                        // strips. More than one bounce can fire in the same frame.
                        Rectangle horizontalRect = new Rectangle(pipeRect.x, pipeRect.y + 20, 10, pipeRect.height - 40);
                        if (Intersector.overlaps(birdRect, horizontalRect)) {
                            bird.bounceLeft();
                        }

                        // 碰到上部分
                        Rectangle verticalTopRect = new Rectangle(pipeRect.x, pipeRect.y, pipeRect.width, 10);
                        if (Intersector.overlaps(birdRect, verticalTopRect)) {
                            bird.bounceUp();
                        }

                        // 碰到下部分
                        Rectangle verticalDownRect = new Rectangle(pipeRect.x, pipeRect.y + pipeRect.height - 10, pipeRect.width, 10);
                        if (Intersector.overlaps(birdRect, verticalDownRect)) {
                            bird.bounceDown();
                        }

                        pipes[i].setAnimation("animation");
                        pipes[i].play();
                        // Only the first overlapping pipe in array order is handled each frame,
                        // and its animation is set and played every frame the bird touches it.
                        break;
                    }
                }

                for (int i = 0; i < bubbles.length; i++) {
                    // 吃到管道物品
                    if (bubbles[i].getVisibility() == 0 && bird.overlaps(bubbles[i])) {
                        // Visibility 0 marks a bubble as collectable. Setting it to 1 makes each
                        // bubble count once, and recyclePipe sets it back to 0 for the next name.
                        bubbles[i].setVisibility(1);
                        bubbles[i].pop();
                        playSounds(bubbles[i].getName());
                        onItemGathered();
                    }
                }
            }
        }

        super.update(delta);
    }


    private void recyclePipe(ObjectCollectBirdBubble item, SpineAnimationEntity pipeUp, SpineAnimationEntity pipeDown) {
        // 将item和管道的位置重置
        float offset = getWidth() + pipeDown.getWidth() / 2.0f;
        float y = Randoms.range(ITEM_Y_MIN, ITEM_Y_MAX);
        float space = Randoms.range(ITEM_SPACE_MIN, ITEM_SPACE_MAX);
        // The pair is centered at the screen width plus half a pipe width, which puts its left
        // edge at the right edge of the screen. For example, width 1280 and pipe width 200 give
        // 1380.
        item.setCenter(offset, y);
        pipeUp.setCenter(offset, y + space / 2 + PIPE_REGION_HEIGHT);
        pipeDown.setCenter(offset, y - space / 2 - PIPE_REGION_HEIGHT);

        String itemName = new String();
        itemName = itemNames[nextItemIndex++];
        // Names repeat in order. With 3 names, createPipes uses 0 and 1, and recycling then uses
        // 2, 0, 1 and so on.
        nextItemIndex %= game.getArguments().length;

        // 设置显示物品
        item.reset(itemName, asset.loadRegion(asset.getDirectory() + "/" + itemName + ".png"));
        item.setAlpha(1.0f);
        item.setVisibility(0);
    }

    @Override
    public void onFinish() {
        stopIdle();

        // Clearing isPlaying stops collisions and collection at once, while scrolling continues.
        isPlaying = false;
        // After 1.2 s, a 1 s tween on the bird with targets getWidth() + 200 and 200 starts.
        // updateProgress is then called right away, without waiting for the tween.
        schedule(new Timer.Task() {

            @Override
            public void run() {
                Tween
                        .to(bird,
                                3,
                                1.0f)
                        .target(getWidth() + 200, 200f)
                        .start(getTweenManager());

                game.updateProgress();
            }
        }, 1.2f);
    }
}
