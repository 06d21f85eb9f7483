/*
 * Builds and animates the wordcard dialog for one letter. onLoad reads the letter from the game's
 * first argument and creates the learning-progress checker before building the sprites, the cancel
 * button and the scroll view, because the rows query both. The scroll view holds a vertical
 * layout. For each available day from 1 to DAY_COUNT it adds a day label, a grid of word cards
 * and, unless no later day is available, a divider. onEnter scales the scene in. A click on the
 * cancel button runs playExitAnimation, which scales the scene out and dismisses the game.
 */
package com.obmebex.lms.course.ui.dialog.wordcard;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.TableLayoutBuilder;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.progress.LearningProgress;
import com.obmebex.lms.course.CourseResourceConfig;
import com.obmebex.lms.course.ui.dialog.wordcard.entity.UiDialogWordcardCancelEntity;
import com.obmebex.lms.course.ui.dialog.wordcard.entity.UiDialogWordcardWordEntity;

import engine.gdx.base.resource.ResourceRegistry;

import java.util.Arrays;
import java.util.List;

public class UiDialogWordcardWorld extends DialogWorld {

    private static final int SCROLL_WIDTH = 690;
    private static final int SCROLL_HEIGHT = 587;
    private static final int ENTITY_MARGIN = 25;
    private static final int DAY_COUNT = 6;
    /**
     * Public because word cards use it for locked cards; day labels use it for days not yet
     * learned.
     */
    public static final float DEFAULT_DISABLE_ALPHA = 0.5f;
    private static final int SCROLL_PADDING = 100;

    private UiDialogWordcardCancelEntity cancelEntity;
    private ScrollView scrollView;

    private SpriteEntity letterEntity;

    private SpriteEntity sceneEntity;
    private String currentLetter;
    private LearningProgress wordChecker;
    /**
     * Built during field initialization, before onLoad, so the game's arguments must already be
     * set when the world is constructed.
     */
    private UiDialogWordcardItem wordItem = new UiDialogWordcardItem();

    public UiDialogWordcardWorld(DialogAsset dialogAsset) {
        super(dialogAsset, GdxConfig.width, GdxConfig.height);
    }

    @Override
    public void onLoad() {
        super.onLoad();

        // Must be set before initEntities, since createDayLayout and every row builder read
        // currentLetter.
        currentLetter = game.getArguments()[0];

        // Created before initEntities because building the day rows calls isWordNotLearned on this
        // checker.
        wordChecker = new LearningProgress(ResourceRegistry.instance.get("english"));
        initEntities();
    }

    @Override
    public void onEnter() {
        activate();
        playEnterAnimation();
    }

    /**
     * Turning touch off first keeps a second click during the tween from starting another exit.
     * The scene then uses the same tween type as the enter animation, going to 1.15 over 0.15 s
     * and then to 0 over 0.3 s. The game is dismissed only when the whole sequence ends.
     */
    public void playExitAnimation() {
        cancelEntity.setTouchable(false);
        letterEntity.setVisibility(1);
        cancelEntity.setVisibility(1);
        scrollView.setVisibility(1);

        Timeline.createSequence()
                .push(Tween.to(sceneEntity, 7, 0.15f)
                        .target(1.15f))
                .push(Tween.to(sceneEntity, 7, 0.3f)
                        .target(0f))
                .start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        game.dismiss();
                    }
                });
    }

    /**
     * Deactivates at once but waits 0.5 s before dismissing the game.
     */
    @Override
    public void onExit() {
        deactivate();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.dismiss();
            }
        }, 0.5f);
    }

    /**
     * All three parts must exist before onEnter, because hideEntities, which runs after the enter
     * tween, touches letterEntity, cancelEntity and scrollView.
     */
    private void initEntities() {
        initSprites();
        initCancelEntity();
        initScrollView();
    }

    /**
     * The wrapper's constructor swaps the layout sprite for itself in the world. startAnimation
     * attaches its click and scale-touch listeners.
     */
    private void initCancelEntity() {
        SpriteEntity cancelSprite = (SpriteEntity) findEntity("cancel");
        cancelEntity = new UiDialogWordcardCancelEntity(cancelSprite);
        cancelEntity.startAnimation();
        cancelEntity.setVisibility(1);
    }

    /**
     * 初始化字母和场景
     */
    private void initSprites() {
        letterEntity = (SpriteEntity) findEntity("letter");
        letterEntity.setVisibility(1);

        sceneEntity = (SpriteEntity) findEntity("scene");
        sceneEntity.setVisibility(1);
    }

    /**
     * 播放入场动画
     */
    private void playEnterAnimation() {
        sceneEntity.setVisibility(0);
        sceneEntity.setScale(0f);

        Tween.to(sceneEntity, 7, 0.25f)
                .target(1f)
                .start(getTweenManager())
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        hideEntities();
                    }
                });
    }

    private void hideEntities() {
        letterEntity.setVisibility(0);
        cancelEntity.setVisibility(0);
        scrollView.setVisibility(0);
    }

    /**
     * Width and height are set first because the centering below and createDayLayout both read
     * them. Halving 690 by 587 centers the view on the scene: a scene centered at x = 500 puts the
     * view's left edge at 155.
     */
    private void initScrollView() {
        scrollView = new ScrollView();
        scrollView.setLayoutWidth(SCROLL_WIDTH);
        scrollView.setLayoutHeight(SCROLL_HEIGHT);

        scrollView.setPosition(findEntity("scene")
                .getCenter()
                .sub(scrollView.getLayoutWidth() / 2, scrollView.getLayoutHeight() / 2));

        scrollView.setGravity(17);

        scrollView.setPadding(SCROLL_PADDING);

        addEntity((Entity) scrollView);

        scrollView.setContent(createDayLayout());

        scrollView.setVisibility(1);
    }

    /**
     * Days without an available word are skipped. If only days 1, 2 and 4 are available, the
     * layout gets day 1, divider, day 2, divider and day 4 with no divider.
     */
    private VerticalLayout createDayLayout() {
        VerticalLayout dayLayout = new VerticalLayout();
        dayLayout.setLayoutWidth(scrollView.getLayoutWidth());
        dayLayout.setLayoutHeight(scrollView.getLayoutHeight());
        addEntity(dayLayout);
        for (int i = 0; i < DAY_COUNT; ++i) {
            if (isWordAvailable(currentLetter, String.valueOf(i + 1))) {
                addDay(dayLayout, String.valueOf(i + 1));
            }
        }
        return dayLayout;
    }

    /**
     * A day counts as available when its number is at most DAY_COUNT and the course config reports
     * letter plus day, for example "a3", as not restricted. Any exception yields false after
     * printing the stack trace, such as a non-numeric day or a registry value that is not a
     * CourseResourceConfig.
     */
    private boolean isWordAvailable(String letter, String day) {
        try {
            return Integer.parseInt(day) <= DAY_COUNT &&
                    ((CourseResourceConfig) ResourceRegistry.instance.get("english"))
                            .isNotRestricted(letter + day);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void addDay(VerticalLayout dayLayout, String day) {
        addDayEntity(dayLayout, day);
        addWordEntities(dayLayout, day);
        // The divider is left out when no later day number is available. For example, day 6
        // gets none because 7 exceeds DAY_COUNT.
        if (!isLastAvailableDay(currentLetter, day)) {
            addDivider(dayLayout);
        }
    }

    /**
     * The label texture is "day" plus the day number. It is dimmed to DEFAULT_DISABLE_ALPHA while
     * that letter's day is not learned.
     */
    private void addDayEntity(VerticalLayout dayLayout, String day) {
        SpriteEntity dayEntity = new SpriteEntity(asset.getTextureRegion("day" + day));
        dayEntity.setGravity(17);
        dayEntity.setMarginTop(ENTITY_MARGIN);
        dayLayout.add(dayEntity);

        if (isWordNotLearned(currentLetter, day)) {
            dayEntity.setAlpha(DEFAULT_DISABLE_ALPHA);
        }
    }

    private void addDivider(VerticalLayout dayLayout) {
        SpriteEntity dividerEntity = new SpriteEntity(asset.getTextureRegion("dividingline"));
        dividerEntity.setGravity(17);
        dividerEntity.setMarginTop(ENTITY_MARGIN);
        dayLayout.add(dividerEntity);
    }

    /**
     * Builds one card per item row for the day. The lock flag passed in is true while letter plus
     * day is not learned. Each card runs initContent and then initInteraction before the cards and
     * their count go to TableLayoutBuilder with two 30f values. A day with no rows passes an empty
     * array and a count of 0.
     */
    private void addWordEntities(VerticalLayout dayLayout, String day) {
        List<JadeItemInfo> itemsForCurrentDay = wordItem.getItemsForDay(day);
        int count = itemsForCurrentDay.size();

        UiDialogWordcardWordEntity[] wordEntitys = new UiDialogWordcardWordEntity[count];
        for (int i = 0; i < count; ++i) {
            String word = itemsForCurrentDay.get(i).Attributes[UiDialogWordcardItem.ATTRIBUTE_INDEX_WORD];
            wordEntitys[i] = new UiDialogWordcardWordEntity(asset.getTextureRegion("pictureboard"), word, isWordUnlocked(currentLetter, day, word));
            wordEntitys[i].initContent();
            wordEntitys[i].initInteraction();
        }

        Entity wordGrid = new TableLayoutBuilder().build(Arrays.asList(wordEntitys), count, 30f, 30f);
        wordGrid.setGravity(17);
        wordGrid.setMarginTop(ENTITY_MARGIN);
        dayLayout.add(wordGrid);
    }

    private boolean isWordUnlocked(String letter, String day, String word) {
        return isWordNotLearned(letter, day);
    }

    /**
     * Progress is keyed by the letter and by letter plus day, for example ("b", "b2"), so every
     * word of a day shares one result.
     */
    private boolean isWordNotLearned(String letter, String day) {
        return !wordChecker.isLearned(letter, letter + day);
    }

    /**
     * Trace for a letter whose days 1 and 3 are available: day 1 finds day 3 and returns false,
     * while day 3 finds nothing in 4 to 6 and returns true. An unavailable or non-numeric day
     * gives false.
     */
    private boolean isLastAvailableDay(String letter, String day) {
        try {
            int k = Integer.parseInt(day);
            if (!isWordAvailable(letter, day)) {
                return false;
            }
            for (int next = k + 1; next <= DAY_COUNT; ++next) {
                if (isWordAvailable(letter, String.valueOf(next))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
