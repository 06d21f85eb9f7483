/*
 * Runs a two-player family match on one screen, with the parent side on the left and the child
 * side on the right. onEnter builds the dim layer, the start animations, the hints, the skip
 * button and two choice buttons; onStart then plays music and runs an intro of voices and hint
 * tweens. The intro ends on its own or through skip, and both paths lead to removeHints and
 * bindChoiceButtons. Once both sides tap their button, the start animation plays and onStartGame
 * hands control to a subclass. While isReady is set, update plays a reminder voice after each long
 * idle stretch.
 */
package com.obmebex.lms.course.family.base;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import engine.base.core.input.InputSettings;
import app.base.gdx.touch.click.ClickListener;
import app.base.gdx.touch.click.SingleClickListener;
import core.base.app.sound.AudioManager;
import core.base.app.sound.Sound;
import core.base.app.sound.SoundListener;
import core.base.app.sound.SoundClip;
import engine.base.core.task.TaskHandle;
import core.base.app.util.Randoms;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.family.base.entity.DimEntity;

public class FamilyGameBaseWorld extends BaseEnglishWorld {

    /**
     * Role keys passed to onChoiceSelected and getSoundFor; any role other than PARENT is treated
     * as the child side.
     */
    public static final String CHILD = "child";
    public static final String PARENT = "parent";

    /**
     * Integer codes passed both to setVisibility and to setStatus on entities; rotateHint's status
     * tells its click handler which intro voice is playing.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SHOWN = 1;
    private static final int STATE_PRESSED = 2;

    /**
     * Shared z-order for overlays, so the dim layer, animations, hints and buttons draw above the
     * course content.
     */
    private static final int TOP_DEPTH = 1000;

    /**
     * Seconds of accumulated update time between attempts to play a reminder voice.
     */
    private static final float KEEP_ALIVE_SECONDS = 30F;

    protected ButtonEntity topBackButton;

    protected ButtonEntity bottomBackButton;

    private DimEntity dimEntity;

    private SpriteEntity skipButton;

    private SpriteEntity rotateHint;

    private SpriteEntity parentHint;

    private SpriteEntity childHint;

    private SpriteEntity maskParent;

    private SpriteEntity maskChild;

    private LevelListEntity parentButton;

    private LevelListEntity childButton;

    private SpineAnimationEntity leftStartAnimation;

    private SpineAnimationEntity rightStartAnimation;

    private SoundClip prepareSound;

    private SoundClip readySound;

    private SoundClip startSound;

    private SoundClip bgmSound;

    protected boolean isReady;

    /**
     * Together with childChosen, records which sides have tapped; both are reset in onEnter, and
     * the start begins only when both are true.
     */
    private boolean parentChosen;

    private boolean childChosen;

    /**
     * Counts time only while isReady is true, and resets to zero after each reminder attempt.
     */
    private float idleTimer;

    /**
     * Holds the one-second task that ends the intro, so the skip button can cancel it.
     */
    private TaskHandle delayedTask;

    public FamilyGameBaseWorld(JadeAsset jadeAsset) {
        super(jadeAsset);
    }

    private void initBgm() {
        bgmSound = asset.getSound("bgm");
        // Loops at slightly reduced volume for the whole session; it is started in onStart.
        bgmSound.setLooping(true);
        bgmSound.setVolume(0.9f);
    }

    private void initBackground() {
        // Covers the full world at half alpha until the right start animation completes and
        // removes it.
        dimEntity = new DimEntity();
        dimEntity.setPosition(0, 0);
        dimEntity.setWidth(getWidth());
        dimEntity.setHeight(getHeight());
        dimEntity.setZOrder(TOP_DEPTH);
        dimEntity.setAlpha(0.5f);
        addEntity(dimEntity);

        // Both start animations share the "start" data and are placed at one quarter and three
        // quarters of the width, rotated by opposite angles so that each faces one player.
        leftStartAnimation = new SpineAnimationEntity(asset.getSpineData("start"));
        leftStartAnimation.setScale(0.5f);
        leftStartAnimation.setPosition(getWidth() * 0.25f, getHeight() / 2);
        leftStartAnimation.setRotation(90f);
        leftStartAnimation.setZOrder(TOP_DEPTH);
        addEntity(leftStartAnimation);

        rightStartAnimation = new SpineAnimationEntity(asset.getSpineData("start"));
        rightStartAnimation.setScale(0.5f);
        rightStartAnimation.setPosition(getWidth() * 0.75f, getHeight() / 2);
        rightStartAnimation.setRotation(-90f);
        rightStartAnimation.setZOrder(TOP_DEPTH);
        addEntity(rightStartAnimation);
    }

    private void initHints() {
        // These entities are looked up by name, so the asset must define mask_parent, mask_child,
        // rotate_hint, parent, child and skip, or the casts and setters fail.
        maskParent = (SpriteEntity) findEntity("mask_parent");
        maskParent.setZOrder(TOP_DEPTH);
        maskParent.setAlpha(0F);

        maskChild = (SpriteEntity) findEntity("mask_child");
        maskChild.setZOrder(TOP_DEPTH);
        maskChild.setAlpha(0F);

        rotateHint = (SpriteEntity) findEntity("rotate_hint");
        rotateHint.setZOrder(TOP_DEPTH);
        rotateHint.setVisibility(STATE_SHOWN);

        parentHint = (SpriteEntity) findEntity("parent");
        parentHint.setZOrder(TOP_DEPTH);
        parentHint.setVisibility(STATE_SHOWN);

        childHint = (SpriteEntity) findEntity("child");
        childHint.setZOrder(TOP_DEPTH);
        childHint.setVisibility(STATE_SHOWN);
    }

    private void loadSounds() {
        prepareSound = asset.getSoundAt("english/family/base/family.base.prepare.mp3");
        readySound = asset.getSoundAt("english/family/base/family.base.ready.mp3");
        startSound = asset.getSoundAt("english/family/base/family.base.start.mp3");
    }

    private void initSkipButton() {
        skipButton = (SpriteEntity) findEntity("skip");
        skipButton.setZOrder(100000);
        // Skipping jumps straight to the choice stage by doing what the end of the intro would do.
        skipButton.addTouchListener(new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                // Listeners are detached before the voices are stopped, so no completion callback
                // fired by stop can continue the intro chain.
                prepareSound.setListener((SoundListener) null);
                readySound.setListener((SoundListener) null);
                startSound.setListener((SoundListener) null);
                prepareSound.stop();
                readySound.stop();
                startSound.stop();
                // Cancelling a pending end-of-intro task keeps removeHints and bindChoiceButtons
                // from running a second time, which would add duplicate click listeners.
                if (delayedTask != null && delayedTask.isScheduled()) {
                    delayedTask.cancel();
                }
                removeHints();
                bindChoiceButtons();
            }
        });
        addEntity(skipButton);
    }

    private void initChoiceButtons() {
        // Both buttons share one two-frame array; level 1 shows the idle frame, and a click
        // switches the button to level 2.
        TextureRegion[] regions = new TextureRegion[] { asset.getTextureRegion("start_button_1"), asset.getTextureRegion("start_button_2") };

        parentButton = new LevelListEntity(0, 0, regions);
        parentButton.setZOrder(TOP_DEPTH);
        parentButton.setRotation(180);
        parentButton.setVisibility(1);
        parentButton.setCenter(200, getHeight() / 2);
        parentButton.setLevel(1);
        addEntity(parentButton);
        // Each button pulses toward 1.1 on a one-second yoyo repeated 10000 times; the click
        // handler kills this tween before playing its press bounce.
        Tween.to(parentButton, 7, 1.0F).target(1.1f).repeatYoyo(10000, 0.0F).start(getTweenManager());

        childButton = new LevelListEntity(0, 0, regions);
        childButton.setZOrder(TOP_DEPTH);
        childButton.setRotation(0);
        childButton.setVisibility(1);
        childButton.setCenter(getWidth() - 200, getHeight() / 2);
        childButton.setLevel(1);
        addEntity(childButton);
        Tween.to(childButton, 7, 1.0F).target(1.1f).repeatYoyo(10000, 0.0F).start(getTweenManager());
    }

    private ButtonEntity createBackButton() {
        ButtonEntity result = null;
        TextureRegion[] region;
        // Frames come from the shared UI directory when the game supports common assets and this
        // world prefers them, or when this world forces them; otherwise they come from the asset's
        // own directory.
        if ((game.supportsCommonAssets() && prefersCommonAssets()) || forcesCommonAssets()) {
            region = asset.getFrames(asset.uiPath + "/static.txt/back");
        } else {
            region = asset.getFrames(asset.getDirectory() + "/static.txt/back");
        }
        // One frame gives a button without a pressed image and two frames give one with a pressed
        // image; any other count returns null.
        if (region.length == 1) {
            result = new ButtonEntity(region[0]);
        } else if (region.length == 2) {
            result = new ButtonEntity(region[0], region[1]);
        }
        if (result != null) {
            result.setName("back");
            getUiLayer().add(result);
            // On iOS the button sits 15 units from the edge instead of 10.
            if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                result.setPosition(10, 15);
            } else {
                result.setPosition(10, 10);
            }
            result.setTouchPadding(30);
            result.setPressEffect(0.85f, 0.2f);
            result.addTouchListener(new SingleClickListener() {
                @Override
                public void onClick(Entity entity) {
                    playSound("click_1");
                    // The 0.2-second delay lets the click sound start before GameManager navigates
                    // back.
                    schedule(new Runnable() {
                        @Override
                        public void run() {
                            GameManager.getInstance().back();
                        }
                    }, 0.2f);
                }
            });
        }
        return result;
    }

    private void playStartAnimation() {
        // Both animations play at once, but only the right one's completion clears the dim layer,
        // sets isReady and calls onStartGame; the left one only removes itself.
        playSound("counting");
        leftStartAnimation.setAnimation("effect");
        leftStartAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                removeEntity(leftStartAnimation);
            }
        });
        leftStartAnimation.play();

        rightStartAnimation.setAnimation("effect");
        rightStartAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                removeEntity(rightStartAnimation);
                removeEntity(dimEntity);
                isReady = true;
                onStartGame();
            }
        });
        rightStartAnimation.play();
    }

    /**
     * 依次播放准备和就绪语音并显示提示，结束一秒后进入角色选择
     */
    private void playIntro() {
        // The status marks which voice is playing: STATE_SHOWN during the prepare voice,
        // STATE_PRESSED during the ready voice.
        rotateHint.setStatus(STATE_SHOWN);
        playVoiceWithListener(prepareSound, new SoundListener() {

            @Override
            public void onComplete(Sound organ) {
                // Each completion listener detaches itself before starting the next step, so a
                // completion event cannot run the same step twice.
                organ.setListener((SoundListener) null);

                rotateHint.setStatus(STATE_PRESSED);
                playVoiceWithListener(readySound, new SoundListener() {

                    @Override
                    public void onComplete(Sound organ) {
                        organ.setListener((SoundListener) null);

                        // The handle is stored so skip can cancel this one-second wait before
                        // hints are removed and buttons bound.
                        delayedTask = schedule(new Runnable() {

                            @Override
                            public void run() {
                                removeHints();
                                bindChoiceButtons();
                            }
                        }, 1.f);
                    }
                });
            }
        });

        rotateHint.setVisibility(STATE_NONE);
        // Touch bounds cover the whole world, so a tap anywhere reaches this handler.
        rotateHint.setTouchBounds(new Rectangle(0, 0, getWidth(), getHeight()));
        rotateHint.addTouchListener(new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                // A tap stops only the voice that matches the current status. The prepare voice is
                // stopped while the status is STATE_SHOWN, and the ready voice while it is
                // STATE_PRESSED.
                if ((rotateHint.getStatus() == STATE_SHOWN && prepareSound.isPlaying()) == true) {
                    prepareSound.stop();
                } else if ((rotateHint.getStatus() == STATE_PRESSED && readySound.isPlaying()) == true) {
                    readySound.stop();
                }
            }
        });

        // Tween type 4 runs toward 90 over two seconds and repeats 10000 times until the hint is
        // removed.
        Tween.to(rotateHint, 4, 2.0f).target(90).repeat(10000, 0.0F).start(getTweenManager());

        Tween.set(parentHint, 6).target(0).start(getTweenManager());
        Tween.from(parentHint, 1, 1.0F).target(-100).start(getTweenManager());
        // After a 0.5-second delay, the parent mask flashes twice: four 0.25-second steps
        // alternating between 1 and 0, one second in all.
        Timeline.createSequence().push(Tween.to(maskParent, 8, 0.25f).target(1.f)).push(Tween.to(maskParent, 8, 0.25f).target(0.f)).push(
                Tween.to(maskParent, 8, 0.25f).target(1.f)).push(Tween.to(maskParent, 8, 0.25f).target(0.f)).delay(0.5f).start(
                        getTweenManager());

        // The child side repeats the parent sequence one second later with mirrored values,
        // starting from getWidth() + 100 instead of -100, and its mask starts at 1.5 seconds.
        Tween.set(childHint, 6).target(0).delay(1.f).start(getTweenManager());
        Tween.from(childHint, 1, 1.F).delay(1.f).target(getWidth() + 100).start(getTweenManager());
        Timeline.createSequence().push(Tween.to(maskChild, 8, 0.25f).target(1.f)).push(Tween.to(maskChild, 8, 0.25f).target(0.f)).push(
                Tween.to(maskChild, 8, 0.25f).target(1.f)).push(Tween.to(maskChild, 8, 0.25f).target(0.f)).delay(1.5f).start(
                        getTweenManager());
    }

    private void bindChoiceButtons() {
        parentButton.setVisibility(STATE_NONE);
        parentButton.addTouchListener(new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                playSound("click_ui");
                // Turning touch off makes each button count only once, so repeated taps cannot
                // re-run the bounce or call onChoiceSelected again.
                parentButton.setTouchable(false);
                parentButton.setLevel(2);
                // The looping pulse is killed first, so it cannot fight the 0.8-then-1.0 press
                // bounce over the same tween type.
                if (getTweenManager().containsTarget(parentButton)) {
                    getTweenManager().killTarget(parentButton);
                }
                Timeline
                .createSequence().
                push(Tween.to(parentButton, 7, 0.1F).target(0.8f)).
                push(Tween.to(parentButton, 7, 0.1F).target(1.F)).
                start(getTweenManager());

                onChoiceSelected(PARENT);
            }
        });

        childButton.setVisibility(STATE_NONE);
        childButton.addTouchListener(new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                playSound("click_ui");
                childButton.setTouchable(false);
                childButton.setLevel(2);
                if (getTweenManager().containsTarget(childButton)) {
                    getTweenManager().killTarget(childButton);
                }
                Timeline
                .createSequence().
                push(Tween.to(childButton, 7, 0.1F).target(0.8f)).
                push(Tween.to(childButton, 7, 0.1F).target(1.F)).
                start(getTweenManager());

                onChoiceSelected(CHILD);
            }
        });

        // The start voice plays while the players choose; onChoiceSelected stops it once both
        // sides have chosen.
        playVoice(startSound);
    }

    private void removeHints() {
        removeEntity(skipButton);

        removeEntity(rotateHint);

        removeEntity(parentHint);

        removeEntity(childHint);

        removeEntity(maskParent);

        removeEntity(maskChild);
    }

    private void onChoiceSelected(String role) {
        // Flags are only ever set here, so the second distinct role to arrive triggers the start.
        // A parent tap followed by a child tap sets both flags on the second call.
        if (role.equals(PARENT) == true) {
            parentChosen = true;
        } else {
            childChosen = true;
        }
        // After a 0.5-second pause, both choice buttons are removed and the counting animation
        // begins.
        if (parentChosen == true && childChosen == true) {
            startSound.stop();
            schedule(new Runnable() {

                @Override
                public void run() {
                    removeEntity(parentButton);
                    removeEntity(childButton);
                    playStartAnimation();
                }
            }, 0.5f);
        }
    }

    /**
     * 初始化背景音乐、“skip”按钮、语音、开场动画、选择按钮和提示
     */
    @Override
    public void onEnter() {
        super.onEnter();

        // Multi-touch and multi-player input are enabled because both players touch the screen at
        // the same time.
        InputSettings.getInstance().setMultiTouchEnabled(true);

        InputSettings.getInstance().setMultiPlayerEnabled(true);

        // All round state is reset here, so re-entering the world starts a fresh intro and choice
        // stage.
        isReady = false;
        idleTimer = 0;

        parentChosen = false;
        childChosen = false;
        initBgm();
        initSkipButton();
        loadSounds();
        initBackground();
        initChoiceButtons();
        initHints();
    }

    @Override
    public void onStart() {
        super.onStart();
        // activate() runs before playIntro, and the intro's voices and tweens start immediately.
        bgmSound.play();
        activate();
        playIntro();
    }

    /**
     * 在屏幕两端各放置一个返回键
     */
    @Override
    protected void updateBackButtons() {
        // Any existing buttons are removed from the UI layer first, so repeated calls do not stack
        // extra back buttons.
        if (topBackButton != null) {
            getUiLayer().remove(topBackButton);
            topBackButton = null;
        }
        if (bottomBackButton != null) {
            getUiLayer().remove(bottomBackButton);
            bottomBackButton = null;
        }
        // The two buttons are centred horizontally near the top and bottom edges and rotated 90
        // and -90 degrees, so that each player sees one facing them.
        if (topBackButton == null) {
            topBackButton = createBackButton();
            topBackButton.setCenter(getWidth() / 2, topBackButton.getHeight());
            topBackButton.setRotation(90);
        }
        if (bottomBackButton == null) {
            bottomBackButton = createBackButton();
            bottomBackButton.setCenter(getWidth() / 2, getHeight() - bottomBackButton.getHeight());
            bottomBackButton.setRotation(-90);
        }
    }

    @Override
    public void onIdle() {
    }

    /**
     * 开场动画结束后调用，由子类开始游戏
     */
    protected void onStartGame() {
    }

    /**
     * 在获胜一方播放胜利和烟花动画，烟花结束后完成游戏
     */
    protected void getSoundFor(String role) {
        // isReady is cleared first, which stops idle reminders while the win animations play.
        isReady = false;

        SpineAnimationEntity winner = new SpineAnimationEntity(asset.getSpineData("winner"));
        winner.setSpeed(0.5F);
        winner.setScale(0.5F);
        winner.setZOrder(TOP_DEPTH);
        addEntity(winner);

        SpineAnimationEntity fireworks = new SpineAnimationEntity(asset.getSpineData("fireworks"));
        fireworks.setScale(0.5F);
        // Fireworks sit one layer below the winner animation, so the winner draws on top.
        fireworks.setZOrder(TOP_DEPTH - 1);
        addEntity(fireworks);

        // Positions and rotations match the start animations: the parent side is at one quarter of
        // the width turned 90 degrees, and the child side at three quarters turned -90 degrees.
        if (role.equals(PARENT)) {
            winner.setPosition(getWidth() * 0.25f, getHeight() / 2);
            winner.setRotation(90f);
            fireworks.setPosition(getWidth() * 0.25f, getHeight() / 2);
            fireworks.setRotation(90f);
        } else {
            winner.setPosition(getWidth() * 0.75f, getHeight() / 2);
            winner.setRotation(-90f);
            fireworks.setPosition(getWidth() * 0.75f, getHeight() / 2);
            fireworks.setRotation(-90f);
        }
        winner.setAnimation("effect");
        winner.setStartDelay(1.f);
        winner.play();

        fireworks.setAnimation("effect");
        // The fireworks' completion, not the winner's, ends the round; the winner starts one
        // second late at half speed.
        fireworks.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationComplete(AnimationEntity entity) {
                onFinish();
            }
        });
        fireworks.play();

        playSound("achievement");
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        // 游戏进行中每隔一段时间，若没有语音在播放，随机播放一条提醒语音
        if (isReady == true) {
            // Time is counted only after the start animation sets isReady.
            idleTimer += delta;
            if (idleTimer > KEEP_ALIVE_SECONDS) {
                // The timer resets even when a voice is already playing, so the next attempt comes
                // after another full 30 seconds rather than on the next frame. At a delta of 1/60
                // second, an attempt happens about every 1801 frames.
                idleTimer = 0;
                if (AudioManager.getInstance().isPlaying() == false) {
                    String suffix;
                    // The random boolean picks between the two reminder clips, keep.a and keep.b,
                    // with equal weight.
                    if (Randoms.nextBoolean()) {
                        suffix = "keep.a";
                    } else {
                        suffix = "keep.b";
                    }
                    playVoice(asset.getSoundAt("english/family/base/family.base." + suffix + ".mp3"));
                }
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Progress is recorded after the base finish handling runs, and it happens once the
        // fireworks complete.
        game.updateProgress();
    }
}
