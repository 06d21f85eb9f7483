/*
 * Base world for English lessons that adds an idle hint, spoken feedback, answer weighting and a
 * cloud entity used for transitions. update counts idle time and, once the trigger and repeat
 * delays have passed, calls the subclass's onIdle. playClickHint, showClickHint and playDragHint
 * all drive the shared hintAnimation. recordAnswer adds to the correct and incorrect weights that
 * BaseEnglishGame turns into a percentage. onInit creates hintAnimation and enables the hint, so
 * it must run before the hint methods are used.
 */
package com.obmebex.lms.course;

import core.base.app.sound.RandomSound;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.sound.SoundSequence;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.rad.RadWorld;
import com.obmebex.lib.gdx.core.ui.moreapps.UiMoreappsGame;
import com.obmebex.lms.course.audio.DialogueCueMap;
import com.obmebex.lms.course.audio.SoundCueMap;
import com.obmebex.lms.course.audio.SoundVolumeMap;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEnglishWorld extends RadWorld {

    static final String TAG = "BaseWorld";

    public SpineAnimationEntity hintAnimation;            //自定义提示动画实体
    public SpineAnimationEntity cloudAnimation;    //云朵飘散动画
    /**
     * Wall-clock milliseconds of the last onIdle call; it stays null until the first hint, which
     * lets that hint skip the repeat delay.
     */
    public Long lastHintTime;         //上次播放提示时间
    public boolean hintEnabled;
    /**
     * Seconds accumulated from update deltas while the world is idle; reset when a hint fires or
     * by resetIdleTimer.
     */
    public float idleTime;     //闲置时间
    // 默认提示的时长
    public float hintTriggerTime = DEFAULT_HINT_TRIGGER_TIME;
    // 默认提示的重复时长
    public float hintRepeatDelay = DEFAULT_HINT_REPEAT_DELAY;

    protected BaseEnglishAsset asset;
    protected BaseEnglishGame<?, ?> game;

    /** 常量-提示拖动的最小时长 */
    public static final float HINT_DRAG_MIN_DURATION = 0.5f;
    /** 常量-提示拖动的平均速度 */
    public static final float HINT_DRAG_SPEED = 800;
    /** 动画出现前的等待时间 */
    public static final float DURATION_APPEAR_ANIMATION_DELAY = 1f;
    /** 指令音效间隔 */
    public static final float DURATION_INSTRUCTION_GAP = 0.5f;
    /** 默认提示的时长 */
    public static final float DEFAULT_HINT_TRIGGER_TIME = 5;
    /** 默认提示的重复时长 */
    public static final float DEFAULT_HINT_REPEAT_DELAY = 5;

    public BaseEnglishWorld(JadeAsset asset) {
        super(asset, GdxConfig.width, GdxConfig.height);
        // Both casts are unchecked: the asset must be a BaseEnglishAsset whose game is a
        // BaseEnglishGame.
        this.asset = (BaseEnglishAsset) asset;
        this.game = (BaseEnglishGame<?, ?>) asset.getGame();
    }

    /** 设置默认的提示触发时长 */
    public void setHintTriggerTime(float time) {
        this.hintTriggerTime = time;
    }

    /** 设置默认的提示重复时长 */
    public void setHintRepeatDelay(float time) {
        this.hintRepeatDelay = time;
    }

    /** 返回asset */
    @Override
    public BaseEnglishAsset getAsset() {
        return asset;
    }

    /** 返回game */
    @Override
    public BaseEnglishGame<?, ?> getGame() {
        return game;
    }

    /** 返回云朵飘散动画 */
    @Override
    public SpineAnimationEntity getCloudAnimation(JadeGame current, JadeGame to) {
        // No cloud entity is returned when either side of the move is the more-apps game.
        if (current != UiMoreappsGame.getInstance() && to != UiMoreappsGame.getInstance()) {
            return cloudAnimation;
        } else {
            return null;
        }
    }

    /** 正确次数的倍率 */
    public float correctWeight;

    /** 错误次数的倍率 */
    public float incorrectWeight;

    /**
     * 播放感谢
     */
    public void playThankYou(SoundListener listener) {
        playVoiceWithListener(new RandomSound(asset.getInstructionSound("thank_you")), listener);
    }

    /**
     * 播放click提示
     */
    public void playClickHint(Vector2 hintPos) {
        hintAnimation.setAnimation("click", false);
        hintAnimation.setPosition(hintPos);
        hintAnimation.setVisibility(0);
        hintAnimation.play();
    }

    /**
     * 播放多个音效的列表
     *
     * @param soundNames 音效名称列表,元素可以是单词,也可以是普通名字
     */
    public void playSounds(String... soundNames) {
        playSounds(soundNames, null);
    }

    /**
     * 播放单个音效
     *
     * @param soundName
     * @param completeListener
     */
    public void playSound(String soundName, SoundListener completeListener) {
        playSounds(new String[]{soundName}, completeListener);
    }

    /**
     * 播放多个音效的列表
     *
     * @param soundNames       音效名称列表
     * @param completeListener
     */
    public void playSounds(String[] soundNames, SoundListener completeListener) {
        // The names become one SoundSequence in the given order, and completeListener belongs to
        // the whole sequence rather than to each clip.
        playVoiceWithListener(buildSoundSequence(soundNames), completeListener);
    }

    /**
     * 创建声音序列
     */
    private Sound buildSoundSequence(String... soundNames) {
        List<Sound> sounds = new ArrayList<Sound>();
        for (int i = 0; i < soundNames.length; i++) {
            String name = soundNames[i];
            sounds.add(getSoundFor(name));
        }
        return new SoundSequence(sounds);
    }

    /**
     * 获取name对应的声音
     */
    private Sound getSoundFor(String name) {
        // The marker is matched anywhere in the name and every occurrence is removed. Names
        // starting with i_ or v_ take the localized lookup with its language fallback, and all
        // other names go straight to getSound.
        if (name.contains("[instruction]")) {
            // playSounds("[instruction]très_bien");
            String instructionName = name.replace("[instruction]", "");
            return asset.getInstructionSound(instructionName);
        } else if (name.startsWith("i_") || name.startsWith("v_")) {
            // playSounds("i_see_one_square", "v_see_one_square");
            return asset.getLocalizedSound(name);
        } else {
            // playSounds("baby", "mom", "class", "school");
            return asset.getSound(name);
        }
    }

    /**
     * 播放click提示
     */
    public void showClickHint(Vector2 hintPos) {
        hintAnimation.setAnimation("click", false);
        hintAnimation.setPosition(hintPos);
        hintAnimation.setVisibility(0);
        hintAnimation.play();
    }

    /**
     * 播放感谢，不带回调
     */
    public void playGenericFeedback() {
        playThankYou((SoundListener) null);
    }

    /**
     * 播放鼓励
     */
    public void playPraise() {
        // The four candidates are handed to RandomSound and played through playVoice with no
        // completion listener.
        playVoice(new RandomSound(asset.getInstructionSound("good_job"),
                asset.getInstructionSound("great_job"),
                asset.getInstructionSound("hooray"),
                asset.getInstructionSound("excellent")));
    }

    /**
     * 播放鼓励再玩
     */
    public void playPraiseAgain() {
        playVoice(new RandomSound(asset.getInstructionSound("great_lets_do_it_again"),
                asset.getInstructionSound("great_job"),
                asset.getInstructionSound("great_job_lets_do_it_again"),
                asset.getInstructionSound("good_job"),
                asset.getInstructionSound("good_job_you_got_it"),
                asset.getInstructionSound("lets_play_again")));
    }

    /**
     * 播放提醒再试一次
     */
    public void playRetry() {
        playVoice(new RandomSound(asset.getInstructionSound("no_no"),
                asset.getInstructionSound("uhn_uhn_uhn"),
                asset.getInstructionSound("try_again")));
    }

    /**
     * 禁用提示功能
     */
    public void disableHint() {
        // Stops update from counting idle time or calling onIdle; the timers themselves are left
        // as they are.
        hintEnabled = false;
    }

    /** Starts the idle countdown of the hint again. */
    public void resetIdleTimer() {
        // update also zeroes this whenever a hint fires.
        idleTime = 0;
    }

    public float getHintRepeateDelay() {
        return hintRepeatDelay;
    }

    public float getHintTriggerTime() {
        return hintTriggerTime;
    }

    public float getCorrectWeight() {
        return correctWeight;
    }

    public float getIncorrectWeight() {
        return incorrectWeight;
    }

    /**
     * 播放拖动动画
     */
    public void playDragHint(final Vector2 start, final Vector2 end) {
        Gdx.app.log(TAG, start + "," + end);
        hintAnimation.setAnimation("touch", false);
        hintAnimation.setPosition(start);
        hintAnimation.setVisibility(0);
        hintAnimation.play();
        hintAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationComplete(AnimationEntity ref) {
                // Cleared first, so the listener runs once per call and the later drop animation
                // cannot start another drag.
                hintAnimation.setAnimationListener((AnimationListener) null);

                // Duration is distance divided by HINT_DRAG_SPEED, floored at
                // HINT_DRAG_MIN_DURATION: a 600-unit drag takes 0.75, while a 200-unit one gives
                // 0.25 and is raised to 0.5. cpy leaves end unchanged.
                float dragTime = end.cpy().sub(start).len() / HINT_DRAG_SPEED;
                if (dragTime < HINT_DRAG_MIN_DURATION)
                    dragTime = HINT_DRAG_MIN_DURATION;
                Tween.to(hintAnimation, 3,
                        dragTime).target(end.x, end.y).start(getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                hintAnimation.setAnimation("drop", false);
                                hintAnimation.play();
                            }
                        });
            }
        });

    }

    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);
        // Keeps the cloud entity aligned after the screen size changes.
        alignToScreen(cloudAnimation);
    }

    @Override
    public void onShow() {
        super.onShow();
        // A new cloud entity is built and added to the entity layer on every show.
        cloudAnimation = new SpineAnimationEntity(asset.getSpineData(asset.sharedSpinePath + "/cloud.skel"));
        cloudAnimation.setScale(1.5f);
        cloudAnimation.setPosition(getWidth() / 2, getHeight() / 2);
        cloudAnimation.setVisibility(1);
        getEntityLayer().add(cloudAnimation);
        alignToScreen(cloudAnimation);
    }

    @Override
    public void update(float delta) {
        // Hint logic runs only while the hint is enabled and the world is idle; idleTime keeps
        // growing past the trigger until both time checks pass.
        if (hintEnabled) {
            if (isIdle()) {
                idleTime += delta;
                if (idleTime > hintTriggerTime) {
                    // Besides idleTime, the last input must be absent or at least hintTriggerTime
                    // seconds old. With both delays at 5, a hint fires once idleTime exceeds 5 and
                    // no input came in the last 5 s, and the next hint also needs 5 s since
                    // lastHintTime.
                    if (getInputState().getLastInput() == null
                            || (TimeUtils.timeSinceMillis(getInputState().getLastInput().time) / 1000f) >= hintTriggerTime) {
                        if (lastHintTime == null || TimeUtils.timeSinceMillis(lastHintTime) / 1000f >= hintRepeatDelay) {
                            idleTime = 0;
                            onIdle();
                            lastHintTime = TimeUtils.millis();
                        }
                    }
                    // Input recorded at or after the last hint resets the hint animation; this
                    // check is reached only while idleTime is past the trigger.
                    if (getInputState().getLastInput() != null && lastHintTime != null
                            && getInputState().getLastInput().time >= lastHintTime) {
                        resetHintAnimation();
                    }
                }
            }
        }
        // The parent update runs every frame, whatever the hint state.
        super.update(delta);
    }

    // 重置提示动画
    public void resetHintAnimation() {
        hintAnimation.setVisibility(1);
    }

    @Override
    public void onInit() {
        register(DialogueCueMap.getInstance());
        setVolumeProvider(SoundVolumeMap.getInstance());
        preloadSound("click_1");
        prepareWorld();
        register(SoundCueMap.getInstance());
        // Weights restart at zero on each init, so counts from an earlier run are not carried
        // over.
        correctWeight = 0;
        incorrectWeight = 0;
        super.onInit();
        SoundCueMap.getInstance().playSceneSounds(this);

        // 提示动画
        hintAnimation = new SpineAnimationEntity(asset.getSpineData(asset.spinePath + "/hint.skel"));
        // hintEnabled starts false and is set only after this entity exists, so resetHintAnimation
        // called from update never meets a null hintAnimation.
        hintAnimation.setSpeed(0.75f);
        hintAnimation.setVisibility(1);
        getEntityLayer().add(hintAnimation);

        // 是否开启自动提示
        hintEnabled = true;
    }

    /**
     * Called from update each time the idle and delay checks pass.
     */
    public abstract void onIdle();

    /**
     * 记录证明输入是否正确
     *
     * @param correct 输入是否正确
     */
    public void recordAnswer(boolean correct) {
        recordAnswer(correct, 1);
    }

    /**
     * 记录证明输入是否正确
     *
     * @param correct 输入是否正确
     * @param weight  本次记录的权重
     */
    public void recordAnswer(boolean correct, float weight) {
        // Weights add up unchanged: recordAnswer(true) followed by recordAnswer(false, 0.5f)
        // leaves correctWeight at 1 and incorrectWeight at 0.5, which
        // BaseEnglishGame.updateProgress passes to ScoreUtils.
        float adjustWeight = weight;
        if (correct) {
            correctWeight += adjustWeight;
        } else {
            incorrectWeight += adjustWeight;
        }
        if (GdxConfig.DEBUG) {
            Gdx.app.log("BaseWorld", "input:" + correct + ", change weight:" + adjustWeight + ", " +
                    "total correct:" +
                    "" + correctWeight + ", total incorrect:" + incorrectWeight);
        }

    }

}
