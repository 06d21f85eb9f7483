/*
 * Runs the fishing round. onEnter builds eight Spine fish from the selected items, marks the one
 * named by the first game argument as the target, and locates the icons, boat, fisherman, hook
 * points and line. onStart plays the question, starts the water and boat sway, and releases the
 * fish one by one on looping swim tweens. onFishPulled handles a correct pick and onFishCaught a
 * wrong one; four correct pulls reach onFinish. Each fish's current route is kept in its user data
 * as a SwimPath, which both tween builders write and the spook logic reads back.
 */
package com.obmebex.lms.course.animal.find.fishing;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;

import lib.game.core.action.effect.ShakeAction;
import core.base.app.sound.SoundListener;
import core.base.app.sound.Sound;
import core.base.app.language.LanguageUtils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.animal.find.fishing.entity.AnimalFindFishingEntity;
import com.obmebex.lms.course.animal.find.fishing.entity.AnimalFindFishingLine;
import com.obmebex.lms.course.voice.VoiceNames;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * <pre>
 * 钓鱼
 * 给定中/英文问题，鱼在随机游动，船和钓竿晃动。
 * 点中目标鱼则拉起钓竿，收起鱼，点亮对应的图标。
 * 若错误，鱼线收回，被点的鱼被吓跑。
 * 答对 NUM_ANSWERS 次后游戏完成。
 * </pre>
 */
public class AnimalFindFishingWorld extends BaseEnglishWorld {

    // 鱼的数量
    public static final int NUM_FISHES = 8;
    // 需要回答的问题数
    public static final int NUM_ANSWERS = 4;
    // 鱼出现的延迟
    public static final float DURATION_APPEAR_DELAY = 1.5f;
    // 拉起鱼的动画时间
    public static final float DURATION_PULL = 2f;
    // 钓起鱼钩的动画时间
    public static final float DURATION_PULL_EMPTY = 0.5f;
    // 放入鱼钩到水中的动画时间
    public static final float DURATION_HOOK = 0.5f;
    // 正确答案的动画时间
    public static final float DURACTION_MATCH = 0.5f;
    // 晃动的动画时间
    public static final float DURATION_SHAKE = 10f;
    // 水平晃动的像素范围
    public static final float SHAKE_HORIZONTAL_DISTANCE = 200f;
    // 上下颤动的像素范围
    public static final float SHAKE_VERTICAL_DISTANCE = 5f;
    // 游泳动画的最快时间
    public static final float DURATION_SWIM_MIN = 20f;
    // 游泳动画的最慢时间
    public static final float DURATION_SWIM_MAX = 30f;
    // 鱼钩的位置
    public Vector2 hookPositionA, hookPositionB, hookPositionC;
    // 鱼线的长度
    public float lineLength;

    /**
     * One swim route, stored as a fish's user data so a scared fish can later resume it from its
     * start.
     */
    static class SwimPath {
        // 起始坐标
        float startX, startY;
        // 游泳方向，正数是向右，负数是向左
        float direction;
        /// 时长
        float duration;

        public SwimPath(float x, float y, float direction, float duration) {
            this.startX = x;
            this.startY = y;
            this.direction = direction;
            this.duration = duration;
        }
    }

    // 目标
    public String targetName;
    /**
     * Correct answers already counted. Only the pull sound callback raises it, and only while
     * answeredCount + 1 < NUM_ANSWERS, so it stays within 0..3 and can index icons.
     */
    public int answeredCount;
    // 鱼群
    public AnimalFindFishingEntity[] fishes = new AnimalFindFishingEntity[NUM_FISHES];
    /**
     * Set in onEnter to the fish whose item name equals targetName; if no name matches, it keeps
     * its earlier value.
     */
    public AnimalFindFishingEntity targetFish;
    // 答案
    public LevelListEntity[] icons = new LevelListEntity[NUM_ANSWERS];
    // 小船
    public SpriteEntity boat;
    public LevelListEntity fisherman;
    public AnimalFindFishingLine fishingLine;

    public static final float LINE_WIDTH = 1f;

    public static final int ZORDER_ITEM_TOP = 100;
    public static final int ZORDER_FISH = 2;
    public static final int ZORDER_HOOK = 1;

    public AnimalFindFishingWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // Reset on each entry, because onFishPulled both reads it and raises it.
        answeredCount = 0;

        targetName = game.getArguments()[0];

        findEntity("bg_sky").setY(findEntity("bg_sky").getY() - getOffsetY());

        // 创建鱼群
        fishes = new AnimalFindFishingEntity[NUM_FISHES];
        // Item order sets each fish's index, and in onStart that index sets its release time and
        // its lane.
        List<JadeItemInfo> itemInfos = Arrays.asList(item.getItemInfos());
        for (int i = 0; i < NUM_FISHES; i++) {
            // Spine data comes from spine_<name>.json in the asset directory, the entry the asset
            // list built for that item.
            SpineAnimationEntity animation = new SpineAnimationEntity(asset.getSpineData(asset.getDirectory() + "/spine_" + itemInfos.get(i).Name + ".json"));

            fishes[i] = new AnimalFindFishingEntity(animation, itemInfos.get(i).Name);
            fishes[i].setZOrder(ZORDER_FISH);
            // Fish start at visibility 1 and switch to 0 when their scheduled swim begins.
            fishes[i].setVisibility(1);
            addEntity(fishes[i]);

            if (itemInfos.get(i).Name.equals(targetName)) {
                targetFish = fishes[i];
            }
        }
        addEntities(fishes);

        // 答案
        for (int i = 0; i < icons.length; i++) {
            icons[i] = (LevelListEntity) findEntity("icon_" + (char) ('a' + i));
        }

        boat = (SpriteEntity) findEntity("boat");
        // 以船顶部中点为原点
        boat.setOrigin(boat.getWidth() / 2, boat.getHeight());

        fisherman = (LevelListEntity) findEntity("adam");
        // 与船使用同一个原点
        fisherman.setOrigin(boat.getX() - fisherman.getX() + boat.getWidth() / 2, boat.getY() - fisherman.getY() + boat.getHeight());

        // 钩子
        hookPositionA = findEntity("hook_position_a").getPosition();
        hookPositionB = findEntity("hook_position_b").getPosition();
        hookPositionC = findEntity("hook_position_c").getPosition();
        // 鱼线长度
        lineLength = hookPositionB.cpy().sub(hookPositionA).len();
        // 鱼线
        fishingLine = new AnimalFindFishingLine((SpriteEntity)findEntity("line"), hookPositionA, hookPositionB, hookPositionC.cpy().sub(hookPositionA));

        enableTouch();
    }

    @Override
    public void onIdle() {
        // Hints only while the target is at visibility 0, the value set once it starts swimming.
        if (targetFish.getVisibility() == 0) {
            showClickHint(targetFish.getCenter());
        }
    }

    @Override
    public void onStart() {
        // 开场白
        if (LanguageUtils.getLocale().equals(Locale.ENGLISH)) {
            playSounds(new String[]{"i_a_1", VoiceNames.getInstance().getSoundName(targetName)});
        } else {
            playSounds(new String[]{"i_a_1", targetName, "i_a_2"});
        }

        // 水面动画
        findEntity("bg_water_back").addAction(new ShakeAction(1, 5f).setDuration(5f).setRepeatCount(-1));
        findEntity("bg_water_front").addAction(new ShakeAction(3, 5f).setDuration(5f).setRepeatCount(-1));
        findEntity("wave_a").addAction(new ShakeAction(2, 200f).setDuration(10f).setRepeatCount(-1));
        findEntity("wave_b").addAction(new ShakeAction(0, 200f).setDuration(10f).setRepeatCount(-1));
        findEntity("wave_c").addAction(new ShakeAction(2, 200f).setDuration(10f).setRepeatCount(-1));
        findEntity("wave_d").addAction(new ShakeAction(0, 200f).setDuration(10f).setRepeatCount(-1));

        // 鱼
        for (int i = 0; i < NUM_FISHES; i++) {
            fishes[i].setAnimation("swim", true);
            fishes[i].play();
            final AnimalFindFishingEntity fish = fishes[i];
            final int index = i;
            schedule(new Timer.Task() {
                @Override
                public void run() {
                    fish.setVisibility(0);
                    createSwimTween(fish, index).repeat(-1, DURATION_APPEAR_DELAY).start(getTweenManager());
                }
            }, i * DURATION_APPEAR_DELAY);
        }

        // 船和人物，鼓浪动画
        Vector2 boatPosition = new Vector2(boat.getX() + boat.getWidth() / 2, boat.getY() + boat.getHeight());
        // Wrapping the line start and rotation point in RelativeVector2 around that point means
        // any angle read from them, or rotation applied to them, is measured about the boat's top
        // centre and written back into the line's own vectors.
        RelativeVector2 fishingHook = new RelativeVector2(fishingLine.lineStart, boatPosition);
        RelativeVector2 fishingRot = new RelativeVector2(fishingLine.lineEndRotPosition, boatPosition);
        // The two line points aim for their current angle plus 5, while boat and fisherman aim for
        // 5, all over 2 s; repeatYoyo(-1, 0) swings them forward and back with no end and no
        // pause.
        Timeline.createParallel()
                .push(Tween.to(fishingHook, 4, 2f).target(fishingHook.angle() + 5f))
                .push(Tween.to(fishingRot, 4, 2f).target(fishingRot.angle() + 5f))
                .push(Tween.to(boat, 4, 2f).target(5f))
                .push(Tween.to(fisherman, 4, 2f).target(5f))
                .repeatYoyo(-1, 0f).start(getTweenManager());

        enableTouch();
    }

    /**
     * Handles a wrong pick. fish may be null, in which case only the answer record, retry sound
     * and line retract run.
     */
    public void onFishCaught(final AnimalFindFishingEntity fish) {
        // 答错
        recordAnswer(false);

        // 报错
        if (fish != null) {
            fish.setStatus(1);
        }

        // 鱼线回收
        playRetry();
        // The line end returns to hook B over DURATION_HOOK. Only on completion is the line reset
        // and touch turned back on.
        Timeline.createParallel().push(Tween.to(fishingLine.lineEnd, 3, DURATION_HOOK).target(hookPositionB.x, hookPositionB.y)).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> tween) {
                if (i == TweenCallback.COMPLETE) {
                    fishingLine.reset();

                    enableTouch();
                }
            }
        });

        // Only a fish carrying a SwimPath, set once it has started swimming, is scared off; any
        // other fish keeps status 1.
        if (fish != null && fish.getUserData() != null) {
            // 鱼被吓跑了
            asset.getSound("spook").play(0.5f);
            // Its running swim tween is killed so the escape tween is the only one moving it.
            getTweenManager().killTarget(fish);
            // 获得原有路线，并加速
            final SwimPath swimPath = (SwimPath) fish.getUserData();
            // The escape continues from the fish's current spot in the same direction, using a
            // tenth of the path duration (a 25 s path becomes 2.5 s), then scaled down further by
            // the share of the run already covered.
            Tween previous = createPathTween(fish, new SwimPath(fish.getX(), fish.getY(), swimPath.direction, swimPath.duration / 10f));
            previous.start(getTweenManager()).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> tween) {
                    // 恢复原有路线
                    createPathTween(fish, swimPath).repeat(-1, DURATION_APPEAR_DELAY).start(getTweenManager());
                    if (fish != null) {
                        fish.setStatus(0);
                    }
                }
            });
        }
    }

    @Override
    public void onFinish() {
        game.updateProgress();
    }

    /**
     * Starts a fresh pass. Even orders enter from the left heading right with the skeleton
     * flipped; odd orders enter from the right heading left. Lane Y is order % 4 * 120 + 320, so
     * orders 0 to 3 use 320, 440, 560 and 680, and order 5 reuses 440. Duration is random in [20,
     * 30) s.
     */
    private Tween createSwimTween(AnimalFindFishingEntity fish, int order) {
        final float x, direction;
        if (order % 2 == 0) {
            //左边游到右边
            x = 0 - fish.getWidth();
            direction = 1;
            fish.getSkeleton().setFlipX(true);
        } else {
            // 右边游到左边
            x = getWidth() + fish.getWidth();
            direction = -1;
            fish.getSkeleton().setFlipX(false);
        }
        float y = order % 4 * 120 + 320;
        fish.setPosition(x, y);
        float duration = DURATION_SWIM_MIN + (float) Math.random() * (DURATION_SWIM_MAX - DURATION_SWIM_MIN);
        // The route is stored so a scared fish can restart it later.
        fish.setUserData(new SwimPath(x, y, direction, duration));
        // End X is just past the opposite edge, so each pass crosses the full width plus the
        // fish's width at constant Linear speed.
        float retX = direction > 0f ? getWidth() + fish.getWidth() : 0 - fish.getWidth();
        return Tween.to(fish, 1, duration).target(retX).ease(Linear.INOUT);
    }

    /**
     * Replays a SwimPath from its start point, with a duration trimmed to the distance still left
     * to travel.
     */
    private Tween createPathTween(AnimalFindFishingEntity fish, SwimPath swimPath) {
        fish.setUserData(swimPath);
        // 先设置动画变量
        fish.setPosition(swimPath.startX, swimPath.startY);
        // 算出实际的距离
        float retX = getWidth() + fish.getWidth();
        // targetX is the distance already covered from the entry side, capped at the full run retX
        // = width + fish width. With width 1280 and fish width 120, retX is 1400; a rightward fish
        // at x 580 has covered 700, so a 2.5 s path gives 2.5 / 1400 * 700 = 1.25 s.
        float targetX = (swimPath.direction > 0f ? fish.getX() + fish.getWidth() : getWidth() - fish.getX());
        if (targetX > retX) {
            targetX = retX;
        }
        // Rightward paths end at the world width; leftward ones end one fish width past the left
        // edge.
        float x = swimPath.direction > 0f ? getWidth() : 0 - fish.getWidth();
        // 再设置动画实际参数
        return Tween.to(fish, 1, swimPath.duration / retX * (retX - targetX)).target(x).ease(Linear.INOUT);
    }

    /**
     * Handles a correct pick. It counts the answer and speaks the number and word, while the fish
     * is reeled up to hook C and the next icon is lit. The sound callback and the pull callback
     * complete independently of each other.
     */
    public void onFishPulled(final AnimalFindFishingEntity fish) {
        recordAnswer(true);
        asset.getSound("pull").play();

        // 进入下一题
        String targetWords = answeredCount == 0 ? targetName : VoiceNames.getInstance().getSoundName(targetName);
        playSounds(new String[] {String.valueOf(answeredCount + 1), targetWords}, new SoundListener() {

            @Override
            public void onComplete(Sound event) {
                // Only the fourth correct answer (answeredCount 3) finishes the round; earlier
                // ones increment the count and turn touch back on.
                if (answeredCount + 1 >= NUM_ANSWERS) {
                    fish.setVisibility(1);
                    onFinish();
                } else {
                    answeredCount++;
                    enableTouch();
                }
            }
        });

        // 去掉随机路线
        getTweenManager().killTarget(fish);
        
        // 拉起
        fisherman.setLevel(2);
        fishingLine.setStatus(2);
        // The icon is chosen now, before the sound callback raises answeredCount, so the nth
        // correct answer lights icons[n - 1].
        final LevelListEntity icon = icons[answeredCount];
        // The line end and the fish travel together to hook C over DURATION_PULL.
        Timeline.createParallel().push(Tween.to(fishingLine.lineEnd, 3, DURATION_PULL).target(hookPositionC.x, hookPositionC.y))
            .push(Tween.to(fish, 3, DURATION_PULL).target(hookPositionC.x, hookPositionC.y)).start(getTweenManager())
            .setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> tween) {
                    asset.getSound("board").play();
                    // 人放下
                    fisherman.setLevel(1); 
                    // 钩子飞回来
                    fishingLine.reset();
                    // 点亮图标
                    icon.setLevel(2);

                    // 转个圈缩放
                    Timeline.createParallel().push(Tween.from(icon, 4, DURATION_PULL_EMPTY).target(-360f))
                            .push(Tween.to(icon, 7, DURATION_PULL_EMPTY / 2f).target(1.2f).repeatYoyo(1, 0f)).start(getTweenManager());

                    // A random order from 0 to 7 sends the caught fish back in on a random side
                    // and lane.
                    createSwimTween(fish, new Random().nextInt(fishes.length)).repeat(-1, DURATION_APPEAR_DELAY).start(getTweenManager()); 

                }
            });
    }
}
