/*
 * Builds and runs the outdoor map for one lesson. onEnter reads the lesson's stored progress and
 * puts a puzzle statue on each "item" slot, with a state taken from that progress and from gift
 * receipts. It also gates the family game button on progress and turns every course entry into a
 * way point that is colored and tappable up to the current index. A tap on an unlocked way point
 * points CourseManager at that course and starts its game. onStart lights the current way point,
 * onIdle hints at it, and onFinish hands off to the game's progress update.
 */
package com.obmebex.lms.course.ui.map.outdoor;

import core.base.engine.input.TouchListener;
import app.base.gdx.touch.click.ClickListener;
import app.base.gdx.touch.click.SingleClickListener;
import lib.game.core.action.effect.ShakeAction;
import lib.game.core.util.Lists;
import core.base.app.util.Randoms;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.animation.FrameAnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.lms.course.BaseEnglishGame;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.catalog.CourseEntry;
import com.obmebex.lms.course.catalog.CourseManager;
import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.ui.map.outdoor.entities.UiMapOutdoorStatue;
import com.obmebex.lms.course.ui.map.outdoor.entities.UiMapOutdoorWayPoint;

import java.util.ArrayList;
import java.util.List;

public class UiMapOutdoorWorld extends BaseEnglishWorld {

    /**
     * Family games picked by lesson number, cycling every three lessons.
     */
    public static final String[] FAMILY_GAMES = new String[]{"family.click.drop", "family.select.shoot",
            "family.click.jump"};

    public static final float BORDER_PADDING = 20;
    // 安全点击热区
    public static final float TOUCH_PADDING = 20;

    /**
     * The number of "item" slots the scene is searched for.
     */
    public static final int NUM_ITEMS = 4;

    public static final float DURATION_LAUNCH_DELAY = 1.5f;

    public static final int Z_ORDER_WAY_POINT = 3;
    public static final int Z_ORDER_BOX = 5;

    /**
     * One per course entry, in course order; the array index is also stored as each way point's
     * user data.
     */
    public UiMapOutdoorWayPoint[] wayPoints;
    public SpriteEntity introSprite;
    public UiMapOutdoorStatue[] statues;

    public FrameAnimationEntity lightAnimation;

    public SpineAnimationEntity startAnimation;
    /**
     * The first word of every course entry whose name starts with "object.puzzle", in course
     * order.
     */
    private List<String> puzzleIds;

    public String currentLevel;
    /**
     * The stored game progress of the current lesson, used as the index of the last unlocked way
     * point.
     */
    public int currentIndex;
    public ProgressData progressData;

    public SpriteEntity familyGameButton;
    public SpriteEntity familyGameButtonLock;

    private int itemCount;

    public UiMapOutdoorWorld(JadeAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        currentLevel = game.getLevelCode();
        progressData = UserDataManager.getInstance().getProgressData();
        currentIndex = progressData.getGameProgress(currentLevel);

        itemCount = 0;
        // Counts how many of slots 0 to 3 exist in the scene; the statue array is sized by this
        // count.
        for (int i = 0; i < NUM_ITEMS; i++) {
            if (findEntity("item", i) != null) {
                itemCount++;
            }
        }

        puzzleIds = new ArrayList<>();
        List<CourseEntry> courseEntries = CourseManager.getInstance().getCourses();
        for (int i = 0; i < courseEntries.size(); i++) {
            CourseEntry item = courseEntries.get(i);
            if (item.getName().startsWith("object.puzzle")) {
                puzzleIds.add(item.getWords()[0]);
            }
        }

        startAnimation = (SpineAnimationEntity) findEntity("start");
        startAnimation.setAnimation("animation", true);

        statues = new UiMapOutdoorStatue[itemCount];

        // Only slots that have a puzzle get a statue; with fewer puzzles than slots, the remaining
        // array entries stay null.
        for (int i = 0; i < statues.length; i++) {
            if (i < puzzleIds.size()) {
                statues[i] = new UiMapOutdoorStatue(this.findEntity("item", i).getCenter(), puzzleIds.get(i));
                statues[i].setZOrder(Z_ORDER_BOX);
                addEntity(statues[i]);
            }
        }

        // lastIndex advances only for puzzles at a course position before currentIndex; for
        // example, with courses [word, puzzleA, word, puzzleB] and currentIndex 2, puzzleA at
        // position 1 gets state 2 if its gift was received or 1 if not, and puzzleB at position 3
        // sets the second statue to state 0.
        int lastIndex = 0;
        for (int i = 0; i < courseEntries.size(); i++) {
            if (courseEntries.get(i).getName().startsWith("object.puzzle")) {
                if (i < currentIndex) {
                    if (progressData.isGiftReceived(currentLevel, puzzleIds.get(lastIndex))) {
                        statues[lastIndex].setState(2);
                    } else {
                        statues[lastIndex].setState(1);
                    }
                    lastIndex++;
                } else {
                    statues[lastIndex].setState(0);
                }
            }
        }

        lightAnimation = (FrameAnimationEntity) findEntity("light");
        lightAnimation.setFrameDuration(0.13f);
        // Starts at visibility 1; onStart switches it to 0 when the light plays on the current way
        // point.
        lightAnimation.setVisibility(1);

        introSprite = (SpriteEntity) findEntity("intro");
        introSprite.setVisibility(1);

        familyGameButton = (SpriteEntity) findEntity("family_game_button");
        familyGameButton.addTouchListener((TouchListener) new SingleClickListener() {
            @Override
            public void onClick(Entity entity) {
                // Same gate as the lock sprite below: progress of 17 or more, or the global
                // unlockAll switch.
                if (progressData.getGameProgress(currentLevel) >= 17 || com
                        .obmebex.gdx.config.GdxConfig.unlockAll) {
                    String currentLetter = game.getArguments()[0];
                    // Shadows the field: the second character of the first game argument, so "a3"
                    // gives "3".
                    String currentLevel = String.valueOf(currentLetter.charAt(1));
                    String[] recentlyPlayed;
                    // The family game always gets three puzzle words: exactly three are used as
                    // they are, more are sampled down to three at random, and fewer are topped up
                    // with random picks from the previous lesson's puzzles, so "a3" borrows from
                    // "a2".
                    if (puzzleIds.size() == 3) {
                        recentlyPlayed = puzzleIds.toArray(new String[0]);
                    } else if (puzzleIds.size() > 3) {
                        List<String> latest = Lists.pickRandom(puzzleIds, 3);
                        recentlyPlayed = latest.toArray(new String[0]);
                    } else {
                        List<String> previousPuzzle = new ArrayList<>();
                        List<CourseEntry> previousCourseEntries = CourseManager.getInstance().getEntries(String.valueOf
                                (currentLetter.charAt(0)) + (Integer.valueOf(currentLevel) - 1));
                        for (int i = 0; i < previousCourseEntries.size(); i++) {
                            CourseEntry item = previousCourseEntries.get(i);
                            if (item.getName().startsWith("object.puzzle")) {
                                previousPuzzle.add(item.getWords()[0]);
                            }
                        }
                        List<String> temp = new ArrayList<>(puzzleIds);
                        while (temp.size() < 3) {
                            temp.add(Randoms.pick(previousPuzzle));
                        }
                        recentlyPlayed = temp.toArray(new String[0]);
                    }

                    // Lesson 1 maps to index 0 "family.click.drop", 2 to "family.select.shoot", 3
                    // to "family.click.jump", and 4 starts over at "family.click.drop".
                    String currentGame = FAMILY_GAMES[(Integer.valueOf(currentLevel) - 1) % 3];
                    // These three lesson ids always get "family.click.jump".
                    if (currentLetter.equals("x5") || currentLetter.equals("g5") || currentLetter.equals("u1")) {
                        currentGame = FAMILY_GAMES[2];
                    }

                    BaseEnglishGame game = CourseManager.getInstance().createGame(currentGame);
                    game.setArguments(recentlyPlayed);
                    if (GameManager.getInstance() != null) {
                        GameManager.getInstance().startGame(game);
                    }
                }
            }
        });
        // Puts the button at z order 10, higher than way points at 3 and statues at 5.
        familyGameButton.setZOrder(Z_ORDER_WAY_POINT + 7);

        familyGameButtonLock = (SpriteEntity) findEntity("family_game_button_lock");
        familyGameButtonLock.setZOrder(Z_ORDER_WAY_POINT + 7);
        familyGameButtonLock.addTouchListener((ClickListener) new SingleClickListener() {
            @Override
            public void onClick(Entity entity) {
                // Tapping the lock only plays the "i_a" prompt sound.
                playSounds(new String[]{"i_a"});
            }
        });

        // 进度达到17时解锁Family Games
        if (progressData.getGameProgress(currentLevel) >= 17 || com
                .obmebex.gdx.config.GdxConfig.unlockAll) {
            // 激活解锁
            familyGameButtonLock.setVisibility(1);
        } else {
            // 失活锁上
            familyGameButtonLock.setVisibility(0);
        }

        List<CourseEntry> courseEntries2 = CourseManager.getInstance().getCourses();
        wayPoints = new UiMapOutdoorWayPoint[courseEntries2.size()];

        for (int i = 0; i < wayPoints.length; i++) {
            // Way point i wraps the scene's i-th "way" sprite, so the scene needs one per course
            // entry.
            wayPoints[i] = new UiMapOutdoorWayPoint((SpriteEntity) this.findEntity("way", i));
            wayPoints[i].setZOrder(Z_ORDER_WAY_POINT);
            // A way point is unlocked when its game is available and it sits at or before
            // currentIndex, or when unlockAll is set, so currentIndex 2 unlocks points 0 to 2.
            // Unlocked points use the "way_<unit>" atlas regions at full alpha, locked ones the
            // gray regions at half alpha.
            if (CourseManager.getInstance().isGameAvailable(courseEntries2.get(i).getName()) && (i <=
                    currentIndex || com.obmebex.gdx.config.GdxConfig.unlockAll)) {
                TextureRegion upState = asset.getAtlasRegion(asset.getDirectory() + "/static.txt",
                        "way_" + CourseManager.getInstance().getCourses().get(i).getUnit());
                TextureRegion downState = asset.getAtlasRegion(asset.getDirectory() + "/static.txt",
                        "way_" + CourseManager.getInstance().getCourses().get(i).getUnit() + "_hot");
                wayPoints[i].setBackgrounds(upState, downState);
                wayPoints[i].setUnlocked(true);
                wayPoints[i].setAlpha(1f);
            } else {
                TextureRegion upState = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "way_gray");
                TextureRegion downState = asset.getAtlasRegion(asset.getDirectory() + "/static.txt", "way_gray_hot");
                wayPoints[i].setBackgrounds(upState, downState);
                wayPoints[i].setUnlocked(false);
                wayPoints[i].setAlpha(0.5f);
            }
            // The click handler reads this index back to choose the course.
            wayPoints[i].setUserData(i);
            wayPoints[i].setTouchPadding(TOUCH_PADDING);
            wayPoints[i].addTouchListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    UiMapOutdoorWayPoint wayPoint = (UiMapOutdoorWayPoint) entity;

                    if (wayPoint.isUnlocked()) {
                        stopIdle();
                        disableHint();
                        int index = (int) entity.getUserData();
                        // A course entry that is not enabled starts its game through
                        // CourseManager; an enabled one shakes briefly and restarts the idle timer
                        // instead.
                        if (!CourseManager.getInstance().getCourses().get(index).isEnabled()) {
                            lightAnimation.setVisibility(1);
                            wayPoint.setPressed(true);
                            CourseManager.getInstance().setIndex(index);
                            BaseEnglishGame<?, ?> game = CourseManager.getInstance().createCurrentGame();
                            // A null game leaves the map in place without the enter sound.
                            if (game != null) {
                                GameManager.getInstance().startGame(game);
                                playSound("enter_1");
                            }
                        } else {
                            entity.addAction(new ShakeAction(0, 10).setRepeatCount(1).setDuration(0.25f));
                            startIdleTimer();
                        }
                    } else {
                        // Locked way points only play the "i_a" prompt.
                        playSounds(new String[]{"i_a"});
                    }
                }
            });
        }

        // Called last, after every entity and listener is set up.
        finishEnter();
    }

    /** A statue was tapped: says the name of its item. */
    public void onStatueSelected(String name) {
        playSounds(name);
    }

    @Override
    public void onIdle() {
        // Once currentIndex is past the last way point, no hint is shown.
        if (currentIndex < wayPoints.length) {
            showClickHint(wayPoints[currentIndex].getPosition());
        }
    }

    @Override
    public void onStart() {
        // Does nothing until isReady reports true.
        if (isReady()) {
            if (currentIndex < this.wayPoints.length) {
                Entity entity = wayPoints[currentIndex];
                // Loops the light over the current way point.
                lightAnimation.setPlayMode(Animation.PlayMode.LOOP);
                lightAnimation.setCenterX(entity.getCenterX());
                lightAnimation.setCenterY(entity.getCenterY());
                lightAnimation.setVisibility(0);
                lightAnimation.play();
                lightAnimation.play();
            }
            // The start animation and the idle timer run even when every way point is done.
            startAnimation.play();
            startIdleTimer();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void onFinish() {
        game.updateProgress();
    }
}
