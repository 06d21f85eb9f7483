/*
 * Runs the lesson picker for one letter. onEnter reads the letter from the game arguments, loads
 * progress and session data, and lays out the letter board, up to six lesson tiles, the arrow
 * buttons and swipe handling. It also registers payment and DLC listeners that refresh the tiles'
 * purchase state. Changing letter goes through slideLesson, which builds the neighbouring tile set
 * and tweens both sets sideways. LessonSlideRunnable then switches the letter and calls
 * getSoundFor, which loads that letter's assets and reruns the layout steps. onExit unregisters
 * the listeners added in onEnter.
 */
package com.obmebex.lms.course.ui.lesson;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.event.listener.DLCListener;
import com.obmebex.gdx.event.listener.PaymentListener;
import core.base.engine.input.effect.ScaleTouchEffect;
import lib.game.core.action.effect.ShakeAction;
import core.base.app.service.Services;
import core.base.engine.app.MessageCenter;
import engine.base.app.loader.LoadCallback;
import app.base.gdx.motion.entity.move.MoveMotion;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import app.base.gdx.touch.click.ClickListener;
import app.base.gdx.touch.click.SingleClickListener;
import com.obmebex.gdx.touch.SwipeListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.event.DLCDownloadEvent;
import com.obmebex.gdx.event.object.DLCInstallEvent;
import com.obmebex.gdx.event.object.PaymentEvent;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.iap.IapController;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.CourseConfig;
import com.obmebex.lms.course.catalog.CourseManager;
import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.SessionData;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.ui.dialog.cdkey.UiDialogCdkeyGame;
import com.obmebex.lms.course.ui.dialog.letterboard.UiDialogLetterboardGame;
import com.obmebex.lms.course.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lms.course.ui.dialog.listcdkey.UiDialogListcdkeyGame;
import com.obmebex.lms.course.ui.lesson.entity.UiLessonEntity;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UiLessonWorld extends BaseEnglishWorld {
    public static final String TAG = "UiLessonWorld";

    /**
     * Centred on the screen in initLetterBoard and again in onResize.
     */
    public SpriteEntity frameSprite;
    /**
     * Holds the board, letter and number sprites so they move as one. slideLesson tweens it off
     * with type 2, and getSoundFor moves it back from minus its height to 0.
     */
    public EntitySet    letterGroup;

    /**
     * The tile set currently on screen. LessonSlideRunnable replaces it with the incoming set when
     * a slide ends.
     */
    public EntitySet lessonSet;
    public Vector2   progressPosition;

    public ProgressData progressData;
    public SessionData  sessionData;

    /**
     * A one-letter string. Only its first character is read, with 'a' as index 0.
     */
    public String currentLetter;

    public ButtonEntity leftButton;
    public ButtonEntity rightButton;

    public static final int Z_ORDER_FRAME = 10;
    public static final int Z_ORDER_BOARD = 12;
    public static final int Z_ORDER_TITLE = 13;
    public static final int Z_ORDER_ICON   = 14;
    public static final int Z_ORDER_LOCK   = 15;
    public static final int Z_ORDER_BUTTON = 21;
    /**
     * Has the same value as Z_ORDER_ICON.
     */
    public static final int Z_ORDER_PAYMENT = 14;

    public static final int NUM_LESSONS = 6;
    public static final int NUM_GAMES   = 17;
    public static final int NUM_STARS   = 3;

    /**
     * These values match the literals that slideNext and slidePrevious pass to slideLesson.
     */
    public static final int SLIDE_LEFT  = 1;
    public static final int SLIDE_RIGHT = 2;

    /**
     * Created in onEnter before any tile set is built, because every tile receives it.
     */
    private IapController paymentHandler;

    /**
     * Keeps a second cdkey check from starting while one is pending. It is cleared in the load
     * callbacks.
     */
    private boolean cdkeyChecking;

    private PaymentListener eventListener;
    private DLCListener dlcInstallListener;
    /**
     * Refilled by each createLessonSet call.
     */
    private List<UiLessonEntity> lessonEntities = new ArrayList<UiLessonEntity>();

    public UiLessonWorld(JadeAsset asset) {
        super(asset);
    }

    private boolean canSlideNext() {
        // Compares the zero-based index plus one with the course's letter count. With a count of
        // 26, "y" gives 25 < 26 and may advance, while "z" gives 26 and may not.
        return currentLetter.charAt(0) - 'a' + 1 < CourseConfig.letterCount;
    }

    private boolean canSlidePrevious() {
        return currentLetter.charAt(0) > 'a';
    }

    private void initSwipeListener() {
        addSwipeListener(new SwipeListener() {
            @Override
            public boolean onSwipe(float distanceX, float distanceY, int velocity) {
                // Reacts only while this world belongs to the current game and is active. The
                // gesture is reported as handled in every case.
                if (GameManager.getInstance().getCurrentGame().getWorld() == UiLessonWorld.this && isActive()) {
                    // A leftward swipe (negative X distance) goes to the next letter; a rightward
                    // swipe goes to the previous one.
                    if (distanceX < 0 && canSlideNext()) {
                        // 滑到下一页
                        slideNext();

                    } else if (distanceX > 0 && canSlidePrevious()) {
                        // 滑到上一页
                        slidePrevious();
                    }
                }
                return true;
            }
        });
    }

    private static final int Z_ORDER_WORDLIST = 1000;

    private SpriteEntity wordListEntity;
    private void initWordList() {

        wordListEntity = (SpriteEntity) this.findEntity("wordlist");
        // Moves the word list from the world into the UI layer. Its Y is corrected by the world
        // offset so that it keeps its place on screen.
        removeEntity(wordListEntity);
        getUiLayer().add(wordListEntity);
        cloudAnimation.setZOrder(1000);
        wordListEntity.setCenterY(wordListEntity.getCenterY() - getOffsetY());
        wordListEntity.addTouchListener(new ScaleTouchEffect(wordListEntity, 0.8f, 0.2f));
        wordListEntity.setClickListener(new SingleClickListener() {
            @Override
            public void onClick(Entity entity) {
                UiDialogLetterboardGame.getInstance().show();
            }
        });
        // Sits 20 pixels left of the screen edge, or 20 pixels left of the home-apps button when
        // there is one.
        if(homeAppsButton==null) {
            wordListEntity.setX(getWidth() - 20 - wordListEntity.getWidth());
        }else{
            wordListEntity.setX(homeAppsButton.getX() - 20 - wordListEntity.getWidth());


        }
    }

    private void initLetterBoard() {
        frameSprite = (SpriteEntity) findEntity("frame");
        frameSprite.setCenter(getWidth() / 2, getHeight() / 2);
        frameSprite.setZOrder(Z_ORDER_FRAME);

        SpriteEntity boardSprite = (SpriteEntity) findEntity("board");
        boardSprite.setZOrder(Z_ORDER_BOARD);

        final SpriteEntity letterSprite = (SpriteEntity) findEntity("letter");
        letterSprite.setZOrder(Z_ORDER_TITLE);
        letterSprite.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity target) {
                // Clicking the letter shakes it and replays the sounds for whatever letter is
                // current at click time.
                letterSprite.addAction(new ShakeAction(1, 15).setDuration(0.25f).setRepeatCount(1));

                playSounds(currentLetter);
            }
        });

        // For locales other than Locale.CHINESE, the letter sprite moves 50 pixels to the left.
        if (core.base.app.language.LanguageUtils.getLocale() != Locale.CHINESE) {
            letterSprite.setPosition(letterSprite.getX() - 50, letterSprite.getY());
        }

        SpriteEntity numberSprite = (SpriteEntity) findEntity("number");
        numberSprite.setZOrder(Z_ORDER_TITLE);

        letterGroup = new EntitySet(boardSprite, letterSprite, numberSprite);
        // The tween starts from minus the group's height, which is set on the next line. This is
        // the same value the slide-out tween in slideLesson targets, and the group then drops to
        // 0.
        Tween.to(letterGroup, 2, 0.25f).target(0).start(getTweenManager());
        letterGroup.setY(letterGroup.getHeight() * -1);

        if (core.base.app.language.LanguageUtils.getLocale() == Locale.ENGLISH) {
            // In English, the number is centred 655 pixels past the horizontal offset.
            numberSprite.setCenterX(getOffsetX() + 655);
        }
    }

    /**
     * Button levels are set only here, from the current letter. getSoundFor calls this again after
     * every slide, so level 1 marks an arrow that cannot move further.
     */
    private void initButtons() {
        leftButton = (ButtonEntity) findEntity("button_left");
        leftButton.setX(0);
        leftButton.setY(getHeight() - leftButton.getHeight());
        leftButton.setZOrder(Z_ORDER_BUTTON);

        leftButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity e) {
                UiLessonWorld.this.playSound("click_1");
                // The check repeats at click time, so a click on a level-1 button plays the click
                // sound and does nothing else.
                if (canSlidePrevious()) {
                    slidePrevious();
                }
            }
        });

        if (canSlidePrevious()) {
            leftButton.setLevel(0);

        } else {
            leftButton.setLevel(1);
        }

        rightButton = (ButtonEntity) findEntity("button_right");
        rightButton.setX(getWidth() - rightButton.getWidth());
        rightButton.setY(getHeight() - rightButton.getHeight());
        rightButton.setZOrder(Z_ORDER_BUTTON);
        rightButton.setClickListener(new ClickListener() {
            @Override
            public void onClick(Entity e) {
                UiLessonWorld.this.playSound("click_1");
                if (canSlideNext()) {
                    slideNext();
                }
            }
        });

        if (canSlideNext()) {
            rightButton.setLevel(0);

        } else {
            rightButton.setLevel(1);
        }
    }

    private void slideNext() {
        slideLesson(1);
    }

    private void slidePrevious() {
        slideLesson(2);
    }

    /**
     * Covers every tile in lessonEntities, which holds the tiles of the most recently created set.
     */
    private void refreshLessonEntities() {
        for (UiLessonEntity lessonEntity : lessonEntities) {
            // Each tile updates its own purchase state. Only tiles from the latest createLessonSet
            // call are reached.
            lessonEntity.refreshPurchaseState();
        }
    }

    @Override
    public void onEnter() {
        // The order of the following steps matters. paymentHandler must exist before
        // createLessonSet, and currentLetter must be set before initLetterBoard, createLessonSet
        // and initButtons.
        super.onEnter();
        initWordList();

        paymentHandler = new IapController(Services.registry.get("english")) {
            @Override
            public void showPayment(String equipmentType, String... args) {
                UiDialogPaymentGame dialog = UiDialogPaymentGame.getInstance();

                // Picks the dialog variant from the number of arguments. Two or more arguments,
                // such as ("x", "y"), give "two"; zero or one gives "one".
                if (args.length > 1) {
                    dialog.setArguments(new String[] { "two" });
                } else {
                    dialog.setArguments(new String[] { "one" });
                }

                dialog.setMode(equipmentType);
                dialog.setArgs(args);

                dialog.show();
            }
        };

        eventListener = new PaymentListener() {
            @Override
            public void onEvent(PaymentEvent event) {
                // Every payment event refreshes the tiles first. What follows is at most one cdkey
                // check at a time.
                refreshLessonEntities();
                if (cdkeyChecking) {
                    return;
                }
                cdkeyChecking = true;

                // If the stage is busy or the cdkey dialog is already open, the check stops here
                // and no load is made.
                if (Services.stage.isBusy()) {
                    return;
                }

                if (Services.stage.getStages().contains(UiDialogCdkeyGame.getInstance())) {
                    // 兑换码弹窗已经打开
                    return;
                }

                Services.cdkey.load(new LoadCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // 请求失败
                        MessageCenter.getInstance().show("请检查网络连接");
                        cdkeyChecking = false;
                    }

                    @Override
                    public void onSuccess() {
                        if (Services.stage.isBusy()) {
                            return;
                        }

                        if (Services.stage.getStages().contains(UiDialogCdkeyGame.getInstance())) {
                            // 兑换码弹窗已经打开
                            return;
                        }

                        // Creation times are parsed with this pattern in the default time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        List<CdkeyInfo> cdkeys = Services.cdkey.getCdkeys();
                        for (CdkeyInfo cdkeyInfo : cdkeys) {
                            // Only keys whose consumerId is 0 are considered.
                            if (cdkeyInfo.consumerId != 0) {
                                continue;
                            }

                            try {
                                // 必须是5分钟内创建且未使用的兑换码
                                Date createTime = sdf.parse(cdkeyInfo.createTime);
                                // Keys created more than five minutes ago are skipped. A key
                                // created 4 minutes ago passes; one created 6 minutes ago does
                                // not. A time that cannot be parsed also skips the key.
                                if (createTime.getTime() < System.currentTimeMillis() - 5 * 60 * 1000) {
                                    continue;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                continue;
                            }

                            // 打开兑换码弹窗
                            UiDialogCdkeyGame.getInstance().setArguments(new String[] { cdkeyInfo.cdkey, cdkeyInfo.productId });
                            UiDialogCdkeyGame.getInstance().show();
                            break;
                        }
                        cdkeyChecking = false;
                    }
                });
            }
        };

        dlcInstallListener = new DLCListener() {
            @Override
            public void onEvent(DLCInstallEvent event) {
                // A finished DLC install changes what the tiles show, so they are refreshed.
                // Download events are ignored.
                refreshLessonEntities();
            }

            @Override
            public void onEvent(DLCDownloadEvent event) {

            }
        };

        Services.events.register(eventListener);
        Services.events.register(dlcInstallListener);

        // The first game argument is the starting letter. getSoundFor writes the newly chosen
        // letter back into this slot.
        currentLetter = game.getArguments()[0];

        CourseManager.getInstance();
        progressData = UserDataManager.getInstance().getProgressData();
        sessionData = UserDataManager.getInstance().getSessionData();

        initLetterBoard();
        // This must run after paymentHandler is created, because each tile receives the handler.
        lessonSet = createLessonSet(currentLetter);
        initButtons();
        initSwipeListener();
    }

    @Override
    public void onIdle() {
        enableTouch();
    }

    @Override
    public boolean prefersCommonAssets() {
        return true;
    }

    @Override
    public boolean forcesCommonAssets() {
        return true;
    }

    @Override
    protected void updateBackButtons() {
        if (Gdx.app.getType() != Application.ApplicationType.iOS) {
            // Only on platforms other than iOS, a user-centre button is placed at (10, 20) in the
            // UI layer.
            userCenterButton = new SpriteEntity(asset.getAtlasRegion(asset.coreUiPath + "/locale.txt", "usercenter"));
            userCenterButton.setX(10);
            userCenterButton.setY(20);
            userCenterButton.addTouchListener(new ScaleTouchEffect(userCenterButton, 0.8f, 0.2f).setCooldown(0.5f));
            userCenterButton.setClickListener(new SingleClickListener() {
                @Override
                public void onClick(Entity entity) {
                    UiLessonWorld.this.playSound("click_1");
                    // Starts a cdkey reload with no callback, then shows the parental check. The
                    // list dialog opens only after that check passes.
                    Services.cdkey.load(null);
                    UiDialogParentalGame.getInstance().show(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog opens on the "cdkey" view only for a logged-in user who
                            // has at least one loaded key.
                            if (Services.paymentService.isLoggedIn() && Services.cdkey.getCdkeys().size() > 0) {
                                UiDialogListcdkeyGame.getInstance().setArguments(new String[]{"cdkey"});
                            } else {
                                UiDialogListcdkeyGame.getInstance().setArguments();
                            }
                            UiDialogListcdkeyGame.getInstance().show();
                        }
                    });
                }
            }.setCooldown(0.5f));
            getUiLayer().add(userCenterButton);
        }
    }

    // 拉入字母和单词列表
    public void getSoundFor(final String letter) {
        // Stores the letter as the game argument so that the screen comes back to it. It then
        // loads the letter's assets asynchronously.
        game.setArguments(new String[] { letter });

        asset.load(new String[] { letter }, new JadeAsset.LoadListener() {
            @Override
            public void onLoaded() {
                // The entities are rebuilt, so each init step runs again to find and lay out the
                // new sprites. Touch was disabled in slideLesson and is re-enabled here.
                createEntities();
                initWordList();
                initLetterBoard();
                initButtons();

                // 保存最后选择的字母
                sessionData.setLetter(letter);
                // The chosen letter is saved to the session only after a successful load.
                UserDataManager.getInstance().saveSessionData();

                MoveMotion timeline = (MoveMotion) new MoveMotion(letterGroup).from(letterGroup.getX(), -letterGroup.getHeight()).to(letterGroup.getX(), 0).setDuration(0.25f);
                timeline.start();
                enableTouch();
            }

            @Override
            public void onFailed() {
                // On failure, touch is re-enabled without changing anything else.
                enableTouch();
            }
        });
    }

    private boolean isLessonVisible(String letter, int index) {
        // "z" shows only its first three tiles (indices 0 to 2); every other letter shows all six.
        return !letter.equals("z") || index < 3;
    }

    private void slideLesson(int direction) {
        // Touch stays off until getSoundFor's load succeeds or fails, which blocks a second slide
        // while this one runs.
        disableTouch();
        final String nextLetter = direction == 1 ? String.valueOf((char) (currentLetter.charAt(0) + 1)) : String.valueOf((char) (currentLetter.charAt(0) - 1));
        final EntitySet nextSet = createLessonSet(nextLetter);
        // Records where the new set was laid out, before it is moved off screen, so the tween can
        // bring it back there.
        nextSet.setProperty("original_x", nextSet.getX());

        // 当前课程框开始移动
        Timeline timeline = Timeline.createParallel();
        float x = 0;

        // Direction 1 starts the new set one screen width to the right and sends the old set left
        // by its own width. Direction 2 starts the new set left by its width and sends the old set
        // to the screen width.
        if (direction == 1) {
            nextSet.setX(getWidth());
            x = lessonSet.getWidth() * -1;

        } else {
            nextSet.setX(-nextSet.getWidth());
            x = getWidth();
        }

        timeline.push(Tween.to(lessonSet, 1, 0.5f).target(x)).push(Tween.to(letterGroup, 2, 0.5f).target(letterGroup.getHeight() * -1)).push(Tween.to(nextSet, 1, 0.5f)
                .target((Float) nextSet.getProperty("original_x")))
                .start(getTweenManager());
        // The callback hands off to LessonSlideRunnable, which makes the new set current.
        timeline.setCallback(new LessonSlideCallback(this,direction,nextSet));
    }



    /**
     * Each call overwrites progressPosition, replaces the contents of lessonEntities and adds every
     * visible tile to it as well as to the returned set.
     */
    private EntitySet createLessonSet(String letter) {
        EntitySet set = new EntitySet();
        lessonEntities.clear();
        // Read from the "progress_position" entry on each call.
        progressPosition = findEntity("progress_position").getPosition();

        for (int i = 0; i < NUM_LESSONS; i++) {
            if (isLessonVisible(letter, i)) {
                // Each tile gets the letter, its index and the position of the matching "icon"
                // entry. It also gets the payment handler and the lock texture.
                UiLessonEntity lessonEntity = new UiLessonEntity(letter, i, findEntity("icon", i).getPosition(), paymentHandler, asset.getTextureRegion("icon_lock"));
                lessonEntities.add(lessonEntity);
                set.add(lessonEntity);
            }
        }

        set.setZOrder(Z_ORDER_BOARD);
        return set;
    }

    // 注销事件监听器
    @Override
    public void onExit() {
        super.onExit();

        // Both listeners are created in onEnter. This check keeps unregistering from running for a
        // world that never entered.
        if (paymentHandler != null && dlcInstallListener != null) {
            Services.events.unregister(eventListener);
            Services.events.unregister(dlcInstallListener);
        }
    }

    @Override
    public void onFinish() {
        disableTouch();
        // Touch is disabled first, and game.updateProgress runs after a 0.5-second delay.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.updateProgress();
            }
        }, 0.5f);
    }

    // 按照屏幕尺寸调整位置
    @Override
    public void onResize(int width, int height) {
        super.onResize(width, height);
        // These fields are set in onEnter, so this assumes onEnter has already run.
        frameSprite.setCenter(getWidth() / 2, getHeight() / 2);
        leftButton.setX(0);
        rightButton.setX(getWidth() - rightButton.getWidth());
    }

    @Override
    public void onStart() {
    }
}
