/*
 * Base world for course games, built on RadWorld, that adds the hint and cloud Spine entities, a
 * back button, idle detection and weighted answer counts. The constructor casts its asset to
 * BaseAsset and that asset's game to CourseGame. init then resets the weights, clears the layer,
 * runs the superclass init, attaches HintManager and adds the hint and the cloud. update measures
 * idle time and calls the subclass's onIdle. transitionIn and transitionOut delay the superclass
 * transition until the cloud's open or close animation completes. The audio helpers turn names
 * into BaseAsset clips and pass them to play.
 */
package com.obmebex.lms.course;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.animation.AnimationCallback;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineEntity;
import com.obmebex.gdx.audio.AudioItem;
import com.obmebex.gdx.audio.AudioListener;
import com.obmebex.gdx.audio.AudioSequence;
import com.obmebex.gdx.audio.RandomAudio;
import com.obmebex.gdx.engine.EngineAsset;
import com.obmebex.gdx.engine.EngineGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.manager.GameManager;
import com.obmebex.gdx.rad.RadWorld;
import com.obmebex.gdx.touch.TapListener;
import com.obmebex.gdx.widget.SpriteButton;
import com.obmebex.lms.course.module.AchievementManager;
import com.obmebex.lms.course.module.HintManager;
import com.obmebex.lms.course.ui.lesson.UiLessonGame;
import com.obmebex.lms.course.ui.lesson.UiLessonWorld;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有游戏世界的抽象基类。这里面主要实现了返回按钮、提示动画、闲置提示、答题统计等。
 */
public abstract class BaseWorld extends RadWorld {

    /**
     * Must match the atlas path that BaseAsset.loadAssets requests, because createBackButton reads
     * the "back" frames from it.
     */
    public static final String UI_BASE_PATH = "ui/base";

    // 默认的闲置延迟时间，单位秒
    public static final float DEFAULT_IDLE_DELAY = 5.0f;
    // 默认的闲置重复时间，单位秒
    public static final float DEFAULT_IDLE_REPEAT_DELAY = 5.0f;

    // 拖拽动画速度，单位pixel: 每秒移动距离
    public static final float DRAG_SPEED = 800.0f;

    // 最短拖拽动画时间
    public static final float MIN_DRAG_DURATION = 0.5f;

    // 最短提示时间
    public static final float MIN_HINT_DURATION = 0.5f;

    // 默认的权重
    public static final float DEFAULT_WEIGHT = 1.0f;

    /** 日志用标记 */
    static final String LOG_TAG = "BaseWorld";
    static final boolean VERBOSE = true;

    @Override
    public EngineAsset getWorldAsset() {
        return getAsset();
    }

    @Override
    public EngineGame getWorldGame() {
        return getCourseGame();
    }

    public BaseWorld(EngineAsset game) {
        super(game, CourseConfig.designWidth, CourseConfig.designHeight);

        // Both casts throw ClassCastException unless the asset is a BaseAsset whose game is a
        // CourseGame.
        this.asset = (BaseAsset) game;
        this.courseGame = (CourseGame) game.getGame();
    }

    @Override
    public void init() {

        setAchievementManager(AchievementManager.getInstance());
        preloadSound("click_1");

        initSystems();
        setHintManager(HintManager.getInstance());
        // 初始回答个数
        correctWeight = 0.0f;
        incorrectWeight = 0.0f;

        // 清理图层中已有的对象
        getLayer().clear();

        // The layer is cleared before super.init and before the hint and cloud are added below.
        super.init();

        HintManager.getInstance().attach(this);

        // 初始化提示动画
        hintAnimation = new SpineEntity(asset.getSpine("spine/hint.skel"));
        // The hint starts at visibility 1, the same value playHint sets. The show*Hint methods
        // switch it to 0 before playing.
        hintAnimation.setScale(0.75f);
        hintAnimation.setVisibility(1);
        getLayer().add(hintAnimation);

        // 闲置
        idleEnabled = true;

        // 云朵
        cloudAnimation = new SpineEntity(asset.getSpine("spine/cloud.skel"));
        cloudAnimation.setCenter(getWidth() / 2, getHeight() / 2);
        cloudAnimation.setVisibility(1);
        getLayer().add(cloudAnimation);
        // The cloud must exist before fitCloudToScreen, which resize also calls.
        fitCloudToScreen();

        // 只有iOs并且是UiWorld不需要back键
        if (!(this instanceof UiLessonWorld && Gdx.app.getType() == Application.ApplicationType.iOS)) {
            // The button is skipped only when this is a UiLessonWorld running on iOS. Every other
            // world, and any world on another platform, gets one.
            createBackButton();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        fitCloudToScreen();
    }

    /**
     * Centres the cloud and, when the world is larger than the cloud on either axis, scales it up
     * by the larger of the two ratios. If the cloud already covers both axes, its scale is left
     * unchanged.
     */
    private void fitCloudToScreen() {
        // 云朵
        cloudAnimation.setCenter(getWidth() / 2, getHeight() / 2);
        if (getWidth() > cloudAnimation.getWidth() || getHeight() > cloudAnimation.getHeight()) {
            float scaleX = 1.0f;
            float scaleY = 1.0f;
            if (getWidth() > cloudAnimation.getWidth()) {
                scaleX = getWidth() / cloudAnimation.getWidth();
            }
            if (getHeight() > cloudAnimation.getHeight()) {
                scaleY = getHeight() / cloudAnimation.getHeight();
            }
            // For a 1280×720 world and a 1024×768 cloud, scaleX is 1.25 and scaleY stays 1, so the
            // scale is set to 1.25.
            cloudAnimation.setScale(scaleX > scaleY ? scaleX : scaleY);
        }
    }

    /** 停等状态的累积时间 */
    public float idleTimer;
    /** 停等状态的延迟时间 */
    public float idleDelay = DEFAULT_IDLE_DELAY;
    /** 停等状态的重复延迟时间 */
    public float idleRepeatDelay = DEFAULT_IDLE_REPEAT_DELAY;
    /** 上次播放 hint 的时间 */
    public Long lastIdlePlayTime;
    /** 是否允许闲置 */
    public boolean idleEnabled;

    @Override
    public void update(float delta) {
        // The timer only advances while idle is enabled and the world is active. It is reset only
        // when onIdle fires, so once it passes idleDelay the checks below run on every frame.
        if (idleEnabled && isActive()) {
            idleTimer += delta;
            if (idleTimer > idleDelay) {
                // 是否最近触摸过屏幕
                boolean recentHitTouch = false;
                if (getTouchHandler().getLastTouch() != null) {
                    // Touch time is treated as milliseconds on the TimeUtils clock. A touch 3 s
                    // ago with idleDelay 5 counts as recent and holds back onIdle.
                    recentHitTouch = com.badlogic.gdx.utils.TimeUtils.timeSinceMillis(getTouchHandler().getLastTouch().time) / 1000.0f < idleDelay;
                }

                // 必须满足下面几个条件才播放音效
                if (!recentHitTouch
                        && (lastIdlePlayTime == null
                        || com.badlogic.gdx.utils.TimeUtils.timeSinceMillis(lastIdlePlayTime) / 1000.0f >= idleRepeatDelay)) {
                    // With both delays at 5 s and no touches, onIdle first fires after more than 5
                    // s of accumulated delta. It then fires again at least 5 s of wall-clock time
                    // after each earlier call.
                    idleTimer = 0.0f;
                    onIdle();
                    lastIdlePlayTime = com.badlogic.gdx.utils.TimeUtils.millis();
                }

                // 最近一次触屏发生在上次闲置提示之后时，隐藏提示动画
                if (getTouchHandler().getLastTouch() != null
                        && lastIdlePlayTime != null
                        && (getTouchHandler().getLastTouch().time >= lastIdlePlayTime)) {
                    // Runs whenever the last touch is no earlier than the last idle call,
                    // independent of whether onIdle just fired.
                    playHint();
                }
            }
        }

        super.update(delta);
    }

    /**
     * 当游戏闲置时触发的事件。
     */
    public abstract void onIdle();

    public CourseGame<?, ?> getCourseGame() {
        return courseGame;
    }

    public BaseAsset getAsset() {
        return asset;
    }

    /** 课程游戏实例 */
    protected CourseGame<?, ?> courseGame;
    /** 资源管理器实例 */
    protected BaseAsset asset;

    /** 返回按钮 */
    public SpriteButton backButton;
    /** 提示动画 */
    public SpineEntity hintAnimation;

    /** 停等动画 */
    public SpineEntity cloudAnimation;

    /** 创建返回按钮 */
    private void createBackButton() {
        TextureRegion[] buttonTextureRegions = asset.getAnimation(UI_BASE_PATH + "/static.txt", "back").getKeyFrames();
        // Frames 0 and 1 are taken as the button's two states, so the "back" animation must have
        // at least two frames.
        this.backButton = new SpriteButton(0, 0, buttonTextureRegions[0], buttonTextureRegions[1]);
        // The button and its listener are always created, but it is added to the layer only when
        // the current game is not the UiLessonGame instance.
        if (GameManager.getInstance().getCurrentGame() != UiLessonGame.getInstance()) {
            getLayer().add(backButton);
        }
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            backButton.setPadding(15.0f);
        }
        // On tap, the click_1 sound preloaded in init is played, then GameManager.back is called.
        backButton.setTapListener(new TapListener() {

            @Override
            public void onTap(Entity entity) {
                // 播放音效
                playSound("click_1");

                GameManager.getInstance().back();
            }
        });
    }

    @Override
    public void transitionIn(Runnable runnable) {
        // The superclass transition, and the runnable with it, runs only from onComplete after
        // "open" finishes. Visibility goes to 0 while the animation plays and back to 1 at the
        // end.
        cloudAnimation.setTimeScale(1.5f);
        cloudAnimation.setAnimation("open");
        cloudAnimation.setVisibility(0);
        cloudAnimation.setAnimationCallback(new AnimationCallback() {

            @Override
            public void onComplete(AnimationEntity entity) {
                cloudAnimation.setVisibility(1);
                BaseWorld.super.transitionIn(runnable);
            }

        });
        cloudAnimation.play();
    }

    @Override
    public void transitionOut(Runnable runnable) {
        // Visibility is 0 while transitionIn or an earlier transitionOut is still animating,
        // because only transitionIn's completion sets it back to 1. In that case the close
        // animation is skipped and the superclass transition runs at once.
        if (cloudAnimation.getVisibility() == 0) {
            super.transitionOut(runnable);
            return;
        }

        cloudAnimation.setTimeScale(1.5f);
        cloudAnimation.setAnimation("close");
        // Visibility stays 0 after "close", so a second transitionOut goes straight to the
        // superclass.
        cloudAnimation.setVisibility(0);
        cloudAnimation.setAnimationCallback(new AnimationCallback() {

            @Override
            public void onComplete(AnimationEntity entity) {
                BaseWorld.super.transitionOut(runnable);
            }

        });
        cloudAnimation.play();
    }

    /**
     * 播放错误音效。
     */
    public void playWrongAnswer() {
        // Each call loads the three instruction clips again through loadInstruction and hands them
        // to a RandomAudio.
        RandomAudio instructions = new RandomAudio(
                asset.loadInstruction("no_no"), asset.loadInstruction("uhn_uhn_uhn"), asset.loadInstruction("try_again"));
        this.play(instructions);
    }

    // 播放感谢音效
    public void playThankYou() {
        // A null listener means nothing is notified when the clip ends.
        playThankYouThen((AudioListener) null);
    }

    // 播放感谢音效，并在播放结束后通知监听器。
    public void playThankYouThen(AudioListener instructionJob) {
        RandomAudio instruction = new RandomAudio(asset.loadInstruction("thank_you"));
        this.play(instruction, instructionJob);
    }

    /**
     * 随机播放鼓励的音效。
     */
    public void playEncouragement() {
        RandomAudio instructions = new RandomAudio(
                asset.loadInstruction("great_lets_do_it_again"), asset.loadInstruction("great_job"),
                asset.loadInstruction("great_job_lets_do_it_again"), asset.loadInstruction("good_job"),
                asset.loadInstruction("good_job_you_got_it"), asset.loadInstruction("lets_play_again"));
        this.play(instructions);
    }

    /**
     * 随机播放赞扬的音效。
     */
    public void playCongratulation() {
        RandomAudio instructions = new RandomAudio(
                asset.loadInstruction("good_job"), asset.loadInstruction("great_job"),
                asset.loadInstruction("hooray"), asset.loadInstruction("excellent"));
        this.play(instructions);
    }

    /**
     * 按名称播放音效。
     */
    public void playAudio(String audio) {
        play(asset.getAudio(audio));
    }

    /**
     * 按名称播放音效，并在播放结束后通知监听器。
     */
    public void playAudio(String audio, AudioListener job) {
        play(asset.getAudio(audio), job);
    }

    /**
     * 依次播放多个音效，会根据名称的前缀选择加载方式。
     */
    public void playInstructions(String... promptList) {
        // A single varargs call forwards its array with no listener, so it behaves like the array
        // overload with null.
        playInstructions(promptList, null);
    }

    public void playInstruction(String instruction, AudioListener instructionJob) {
        play(buildInstruction(instruction), instructionJob);
    }

    /**
     * 依次播放多个音效，会根据名称的前缀选择加载方式。
     */
    public void playInstructions(String[] promptList, AudioListener instructionJob) {
        play(buildInstruction(promptList), instructionJob);
    }

    /**
     * 把多个音效名称组合成依次播放的音效。
     */
    private AudioItem buildInstruction(String... promptList) {
        // Each name is resolved in order, and the list is wrapped in an AudioSequence. An empty
        // array gives an empty sequence.
        List<AudioItem> instructionList = new ArrayList<AudioItem>();

        for (int i = 0; i < promptList.length; i++) {
            AudioItem audio = resolveAudio(promptList[i]);
            instructionList.add(audio);
        }

        AudioSequence instruction = new AudioSequence(instructionList);

        return instruction;
    }

    private AudioItem resolveAudio(String param) {
        AudioItem audio = null;

        // 加载指令音效
        if (param.contains("[instruction]")) {
            param = param.replace("[instruction]", "");
            audio = asset.loadInstruction(param);
        } else if (param.startsWith("i_") || param.startsWith("v_")) { // 以 i_ 或者 v_ 开头的名称会根据当前语言加载音效。
            // "i_start" is tried as "<language>_i_start" first and falls back to "i_start" itself.
            audio = asset.loadLocalizedInstruction(param);
        } else {
            // Any name without the marker or these prefixes is looked up directly with getAudio.
            audio = asset.getAudio(param);
        }

        return audio;
    }

    /**
     * 获取空闲提示的延迟时间。
     */
    public float getIdleDelay() {
        return idleDelay;
    }

    /**
     * 设置空闲提示的延迟时间。如果最近一次触屏距今比该时间还近，则不会播放空闲提示。
     *
     * @param idleDelay 延迟时间，单位秒
     */
    public void setIdleDelay(float idleDelay) {
        this.idleDelay = idleDelay;
    }

    /**
     * 获取空闲提示的重复时间。
     */
    public float getIdleRepeatDelay() {
        return idleRepeatDelay;
    }
 
    /**
     * 设置空闲提示的重复时间。
     *
     * @param idleRepeatDelay 重复时间，单位秒
     */
    public void setIdleRepeatDelay(float idleRepeatDelay) {
        this.idleRepeatDelay = idleRepeatDelay;
    }
 
    /**
     * 禁用空闲提示。
     */
    public void disableIdle() {
        idleEnabled = false;
    }

    /**
     * 隐藏提示动画。
     */
    public void playHint() {
        // Sets the hint back to the visibility value it received in init.
        hintAnimation.setVisibility(1);
    }

    /**
     * 显示点击提示动画。
     *
     * @param point
     */
    public void showClickHint(Vector2 point) {
        // Plays the "click" animation once at the point. Any callback left by showDragHint is not
        // cleared here.
        hintAnimation.setAnimation("click", false);
        hintAnimation.setPosition(point);
        hintAnimation.setVisibility(0);
        hintAnimation.play();
    }

    /**
     * 显示拖拽提示动画。
     *
     * @param src
     * @param dest
     */
    public void showDragHint(final Vector2 src, final Vector2 dest) {
        // Logs both points on every call, whether or not CourseConfig.debug is set.
        Gdx.app.log(LOG_TAG, "" + src + "," + dest);

        hintAnimation.setAnimation("touch", false);
        hintAnimation.setPosition(src);
        hintAnimation.setVisibility(0);
        hintAnimation.play();

        hintAnimation.setAnimationCallback(new AnimationCallback() {

            @Override
            public void onComplete(AnimationEntity entity) {
                // The callback clears itself so the move-and-drop step runs once per touch
                // animation.
                hintAnimation.setAnimationCallback((AnimationCallback) null);

                // Duration is distance over 800 px/s with a 0.5 s floor. 1600 px takes 2 s, while
                // 200 px would take 0.25 s and is raised to 0.5 s. cpy() keeps dest unchanged. src
                // and dest are read only now, so changes made by the caller before this point are
                // used.
                float duration = dest.cpy().sub(src).len() / DRAG_SPEED;
                if (duration < MIN_DRAG_DURATION) {
                    duration = MIN_DRAG_DURATION;
                }

                // Tween type 3 moves the hint towards dest.x and dest.y on the world's tween
                // manager. The callback set afterwards uses the library's default trigger, which
                // is completion, so "drop" plays when the move ends.
                Tween tween = Tween.to(hintAnimation, 3, duration).target(dest.x, dest.y)
                        .start(getTweenManager());

                // 移动结束后播放放下的动画
                tween.setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        hintAnimation.setAnimation("drop", false);
                        hintAnimation.play();
                    }
                });
            }

        });

    }

    /**
     * 显示点击提示动画。
     *
     * @param point
     */
    public void showTapHint(Vector2 point) {
        // Runs the same steps as showClickHint: one "click" play at the point, made visible first.
        hintAnimation.setAnimation("click", false);
        hintAnimation.setPosition(point);
        hintAnimation.setVisibility(0);
        hintAnimation.play();
    }

    /** 用户回答正确的累计权重 */
    public float correctWeight;
    /** 用户回答错误的累计权重 */
    public float incorrectWeight;

    /**
     * 记录用户的回答结果。
     *
     * @param correct true - 回答正确；false - 回答错误
     */
    public void recordAnswer(boolean correct) {
        recordAnswer(correct, DEFAULT_WEIGHT);
    }

    /**
     * 记录用户的回答结果。
     *
     * @param correct true - 回答正确；false - 回答错误
     * @param weight 权重系数
     */
    public void recordAnswer(boolean correct, float weight) {
        // The weight is added as given, with no range check. recordAnswer(true) followed by
        // recordAnswer(false, 0.5f) gives correct 1.0 and incorrect 0.5.
        if (correct) {
            correctWeight += weight;
        } else {
            incorrectWeight += weight;
        }

        // Running totals are logged only when CourseConfig.debug is set.
        if (CourseConfig.debug) {
            Gdx.app.log(LOG_TAG, "input:" + correct + ", "
                    + "change weight:" + weight + ", "
                    + "total correct:" + correctWeight + ", "
                    + "total incorrect:" + incorrectWeight);
        }
    }

    public float getCorrectWeight() {
        return correctWeight;
    }

    public float getIncorrectWeight() {
        return incorrectWeight;
    }

}
