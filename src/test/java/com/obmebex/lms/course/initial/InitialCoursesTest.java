package com.obmebex.lms.course.initial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lms.course.catalog.CourseManager;
import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.ProgressManager;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.initial.find.balloon.InitialFindBalloonGame;
import com.obmebex.lms.course.initial.find.balloon.InitialFindBalloonWorld;
import com.obmebex.lms.course.initial.find.balloon.entity.InitialFindBalloonEntity;
import com.obmebex.lms.course.initial.match.block.InitialMatchBlockGame;
import com.obmebex.lms.course.initial.match.block.InitialMatchBlockWorld;
import com.obmebex.lms.course.initial.match.block.entity.InitialMatchBlockEntity;
import com.obmebex.lms.course.initial.match.jigsaw.InitialMatchJigsawGame;
import com.obmebex.lms.course.initial.match.jigsaw.InitialMatchJigsawWorld;
import com.obmebex.lms.course.initial.match.split.InitialMatchSplitGame;
import com.obmebex.lms.course.initial.match.split.InitialMatchSplitWorld;
import com.obmebex.lms.course.initial.match.train.InitialMatchTrainGame;
import com.obmebex.lms.course.initial.match.train.InitialMatchTrainWorld;
import com.obmebex.lms.course.initial.match.train.entity.InitialMatchTrainEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.device.App;
import stubs.device.GdxDevice;

/**
 * J5, the initial-sound courses of lesson a1 from the app's start: each opened as its lesson's
 * map opens it, played through its entities with a wrong answer on the way, and its end checked
 * (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class InitialCoursesTest {

    static void run(float seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 30; i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(33));
            GdxDevice.frames(1);
            Thread.sleep(33);
        }
    }

    static void runUntil(String screen) throws InterruptedException {
        for (int i = 0; i < 450 && !App.screen().equals(screen); i++) {
            run(0.034f);
        }
        assertEquals(screen, App.screen());
    }

    @Before
    public void startToLessonScreen() throws Exception {
        // the dialogs the last test left open
        for (JadeGame<?, ?> game : GameManager.getInstance().getStages()) {
            if (game instanceof DialogGame) {
                GameManager.getInstance().dismissDialog((DialogGame<?, ?>) game);
            }
        }
        UserDataManager.instance = null;
        App.start();
        for (int i = 0; i < 450 && !App.screen().startsWith("UiLessonGame"); i++) {
            run(0.034f);
        }
        run(0.5f);
        // the first start of the sandbox asks for the permissions
        if (App.screen().equals("UiLessonGame + UiDialogPermissionGame")) {
            GdxDevice.tap(600, 560);
        }
        runUntil("UiLessonGame");
        run(2f);
    }

    /** Starts the course of lesson a1 as its map's way point does; returns its level. */
    static int open(String course, String screen) throws InterruptedException {
        CourseManager courses = CourseManager.getInstance();
        courses.setCurrentCourse("a1");
        int level = Arrays.asList(courses.getCourseKeys()).indexOf(course);
        courses.setIndex(level);
        GameManager.getInstance().startGame(courses.createCurrentGame());
        runUntil(screen);
        run(1f);
        return level;
    }

    /** Drags an entity by its centre onto a point, as a finger does, and lets it settle. */
    static void drag(Entity entity, Vector2 to) throws InterruptedException {
        GdxDevice.drag(entity.getCenterX(), entity.getCenterY(), to.x, to.y, 10);
        run(1.5f);
    }

    /** The course has ended: its score is saved, the next level unlocked and the finish dialog up. */
    static void assertFinished(String screen, int level, int score) throws InterruptedException {
        runUntil(screen + " + UiDialogFinishGame");
        ProgressData progress = ProgressManager.getInstance().getProgress();
        assertEquals(score, progress.getLessonPerformance("a1", String.valueOf(level)));
        assertTrue(progress.getGameProgress("a1") > level);
    }

    @Test
    public void jigsawMatchesEachPieceToItsLetter() throws Exception {
        int level = open("initial.match.jigsaw", "InitialMatchJigsawGame");
        InitialMatchJigsawWorld world = InitialMatchJigsawGame.getInstance().getWorld();

        // a piece dropped on another's slot goes back
        Vector2 start = world.jigsawEntities[0].getPosition().cpy();
        drag(world.jigsawEntities[0], world.jigsawEntities[1].getTarget().getCenter());
        assertEquals(start, world.jigsawEntities[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int i = 0; i < 3; i++) {
            drag(world.jigsawEntities[i], world.jigsawEntities[i].getTarget().getCenter());
            assertEquals(world.jigsawEntities[i].getTarget().getPosition(), world.jigsawEntities[i].getPosition());
        }
        assertFinished("InitialMatchJigsawGame", level, 75);
    }

    @Test
    public void blocksGoOnTheShadowsOfTheirInitial() throws Exception {
        int level = open("initial.match.block", "InitialMatchBlockGame");
        InitialMatchBlockWorld world = InitialMatchBlockGame.getInstance().getWorld();

        // "apple" on a shadow of "b" stays out of the row of "b"
        InitialMatchBlockEntity apple = world.selectEntities[0];
        assertEquals("a", apple.getLetter());
        drag(apple, world.shadowEntities[3].getCenter());
        assertEquals(0, world.shadowEntities[3].getVisibility());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (InitialMatchBlockEntity block : world.selectEntities) {
            for (int i = 0; i < world.shadowEntities.length; i++) {
                SpriteEntity shadow = world.shadowEntities[i];
                if (shadow.getVisibility() == 0 && block.getLetter().equals(shadow.getUserData())) {
                    drag(block, shadow.getCenter());
                    assertEquals(block, world.slotEntities[i]);
                    break;
                }
            }
        }
        assertFinished("InitialMatchBlockGame", level, 85);
    }

    @Test
    public void splitSortsEachRoundsWordsToTheSidesOfTheirLetters() throws Exception {
        int level = open("initial.match.split", "InitialMatchSplitGame");
        InitialMatchSplitWorld world = InitialMatchSplitGame.getInstance().getWorld();

        // a word of the left letter dropped on the right goes back
        Vector2 start = world.pieces[0].getPosition().cpy();
        drag(world.pieces[0], center(world.rightTarget));
        assertEquals(start, world.pieces[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int round = 0; round < InitialMatchSplitWorld.NUM_ROUNDS; round++) {
            assertEquals(round, world.roundIndex);
            drag(world.pieces[0], center(world.leftTarget));
            drag(world.pieces[1], center(world.rightTarget));
            run(1f);
        }
        assertEquals(Arrays.asList("apple", "ant", "axe", "bear", "ball", "bus"), names(world.placed));
        assertFinished("InitialMatchSplitGame", level, 85);
    }

    @Test
    public void trainCartsTakeTheCardsOfTheirInitial() throws Exception {
        int level = open("initial.match.train", "InitialMatchTrainGame");
        InitialMatchTrainWorld world = InitialMatchTrainGame.getInstance().getWorld();

        // "apple" dropped on the cart of "b" goes back
        Vector2 start = world.items[0].getPosition().cpy();
        drag(world.items[0], world.carts[1].getCenter());
        assertEquals(start, world.items[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (InitialMatchTrainEntity card : world.items) {
            drag(card, world.carts[card.getLetter().equals(world.words[0]) ? 0 : 1].getCenter());
        }
        assertEquals(Arrays.asList("apple", "ant", "axe", "bear", "ball", "bus"), names(world.placedItems));
        assertFinished("InitialMatchTrainGame", level, 85);
    }

    @Test
    public void balloonsOfTheInitialHangOnTheRabbit() throws Exception {
        int level = open("initial.find.balloon", "InitialFindBalloonGame");
        InitialFindBalloonWorld world = InitialFindBalloonGame.getInstance().getWorld();
        assertEquals("a", world.targetWord);

        boolean wrongGiven = false;
        for (int i = 0; i < 400 && world.roundIndex < InitialFindBalloonWorld.NUM_ITEMS; i++) {
            InitialFindBalloonEntity balloon = null;
            for (InitialFindBalloonEntity b : new ArrayList<InitialFindBalloonEntity>(world.balloons)) {
                boolean right = b.getLetter().equals(world.targetWord);
                if (b.getY() < world.getHeight() - b.getHeight() && b.getY() > 0 && right == wrongGiven) {
                    balloon = b;
                }
            }
            if (balloon == null) {
                run(0.2f);
                continue;
            }
            drag(balloon, balloon.getCenter().cpy().add(0, -60));
            wrongGiven = true;
        }
        assertTrue(world.getIncorrectWeight() >= 1);
        assertEquals(InitialFindBalloonWorld.NUM_ITEMS, world.roundIndex);
        assertTrue(world.remainingWords.size() < 5);
        assertFinished("InitialFindBalloonGame", level,
                (int) (100 * world.getCorrectWeight() / (world.getCorrectWeight() + world.getIncorrectWeight())));
    }

    private static Vector2 center(com.badlogic.gdx.math.Rectangle area) {
        return area.getCenter(new Vector2());
    }

    private static java.util.List<String> names(Entity[] entities) {
        java.util.List<String> names = new ArrayList<String>();
        for (Entity entity : entities) {
            names.add(entity.getName());
        }
        return names;
    }
}
