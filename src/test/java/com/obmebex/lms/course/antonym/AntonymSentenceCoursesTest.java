package com.obmebex.lms.course.antonym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lms.course.antonym.find.hippo.AntonymFindHippoGame;
import com.obmebex.lms.course.antonym.find.hippo.AntonymFindHippoWorld;
import com.obmebex.lms.course.antonym.match.jigsaw.AntonymMatchJigsawGame;
import com.obmebex.lms.course.antonym.match.jigsaw.AntonymMatchJigsawWorld;
import com.obmebex.lms.course.catalog.CourseManager;
import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.ProgressManager;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.sentence.match.block.SentenceMatchBlockGame;
import com.obmebex.lms.course.sentence.match.block.SentenceMatchBlockWorld;
import com.obmebex.lms.course.sentence.match.block.entity.SentenceMatchBlockEntity;
import com.obmebex.lms.course.sentence.match.block.entity.SentenceMatchBlockFrame;
import com.obmebex.lms.course.ui.lesson.UiLessonGame;
import com.obmebex.lms.course.ui.lesson.UiLessonWorld;
import com.obmebex.lms.course.ui.lesson.entity.UiLessonEntity;

import core.base.app.service.PaymentService;
import core.base.app.service.Services;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

import stubs.device.App;
import stubs.device.GdxDevice;

/**
 * J5, the sentence and antonym courses of lesson a3 from the app's start: the lesson paid for (by
 * this test's billing), its letter's content downloaded, each course opened as the lesson's map
 * opens it, played through its entities with a wrong answer on the way, and its end checked
 * (score saved, next level unlocked, finish dialog up).
 */
@RunWith(RobolectricTestRunner.class)
public class AntonymSentenceCoursesTest {

    /** Billing that has been paid for everything: set by the test only. */
    static class PaidBilling extends PaymentService {
        @Override
        public boolean isPurchased(String productId) {
            return true;
        }
    }

    private final PaymentService billing = Services.paymentService;

    static void run(float seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 30; i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(33));
            GdxDevice.frames(1);
            Thread.sleep(33);
        }
    }

    static void runUntil(String screen) throws InterruptedException {
        for (int i = 0; i < 450 && (!App.screen().equals(screen) || GameManager.getInstance().isBusy()); i++) {
            run(0.034f);
        }
        assertEquals(screen, App.screen());
    }

    /** Starts the app, pays for lesson a3 and opens its map, its letter's content downloaded. */
    @Before
    public void startToLessonMap() throws Exception {
        for (JadeGame<?, ?> game : GameManager.getInstance().getStages()) {
            if (game instanceof DialogGame) {
                GameManager.getInstance().dismissDialog((DialogGame<?, ?>) game);
            }
        }
        UserDataManager.instance = null;
        App.start();
        run(2);
        if (App.screen().equals("UiLessonGame + UiDialogPermissionGame")) {
            GdxDevice.tap(600, 560);
            run(1);
        }
        runUntil("UiLessonGame");
        run(2);
        Services.paymentService = new PaidBilling();
        UiLessonEntity a3 = tile(UiLessonGame.getInstance().getWorld(), "a3");
        for (int i = 0; i < 100 && !App.screen().equals("UiMapOutdoorGame"); i++) {
            tap(a3);
            run(1);
        }
        runUntil("UiMapOutdoorGame");
    }

    @After
    public void restoreBilling() {
        Services.paymentService = billing;
    }

    static UiLessonEntity tile(UiLessonWorld world, String lessonId) {
        for (Entity entity : world.getEntityLayer().sorted()) {
            if (entity instanceof UiLessonEntity && ((UiLessonEntity) entity).getLessonId().equals(lessonId)) {
                return (UiLessonEntity) entity;
            }
        }
        throw new AssertionError("no tile " + lessonId);
    }

    static void tap(Entity entity) {
        GdxDevice.tap(entity.getCenterX(), entity.getCenterY());
    }

    /** Starts the course of lesson a3 as its map's way point does; returns its level. */
    static int open(String course, String screen) throws InterruptedException {
        CourseManager courses = CourseManager.getInstance();
        courses.setCurrentCourse("a3");
        int level = Arrays.asList(courses.getCourseKeys()).indexOf(course);
        courses.setIndex(level);
        GameManager.getInstance().startGame(courses.createCurrentGame());
        runUntil(screen);
        run(1f);
        return level;
    }

    /** Drags an entity from the middle of its picture (turned and scaled about its corner). */
    static void drag(Entity entity, Vector2 to) throws InterruptedException {
        Vector2 from = new Vector2(entity.getWidth() / 2, entity.getHeight() / 2).scl(entity.getScale())
                .rotateDeg(entity.getRotation()).add(entity.getPosition());
        GdxDevice.drag(from.x, from.y, to.x, to.y, 10);
        run(1.5f);
    }

    static void assertFinished(String screen, int level, int score) throws InterruptedException {
        runUntil(screen + " + UiDialogFinishGame");
        ProgressData progress = ProgressManager.getInstance().getProgress();
        assertEquals(score, progress.getLessonPerformance("a3", String.valueOf(level)));
        assertTrue(progress.getGameProgress("a3") > level);
    }

    /**
     * The three courses one after the other from the map (the letter's content is downloaded
     * once a sandbox: its installed mark outlives a test's files).
     */
    @Test
    public void eachCourseOfTheLessonPlaysToItsEnd() throws Exception {
        hippoTakesThePictureOfTheWordSaid();
        backToMap();
        antonymJigsawFitsEachOppositeToItsWord();
        backToMap();
        sentenceBlocksGoInTheFramesOfTheirWords();
    }

    /** The finish dialog's way back to the map. */
    static void backToMap() throws InterruptedException {
        GameManager.getInstance().dismissDialog(
                (DialogGame<?, ?>) GameManager.getInstance().getStages().toArray()[1]);
        GameManager.getInstance().returnToMap();
        runUntil("UiMapOutdoorGame");
    }

    void hippoTakesThePictureOfTheWordSaid() throws Exception {
        int level = open("antonym.find.hippo", "AntonymFindHippoGame");
        AntonymFindHippoWorld world = AntonymFindHippoGame.getInstance().getWorld();
        Entity hippo = world.hippoEntity;
        boolean wrongGiven = false;
        for (int round = 0; round < world.pairCount; round++) {
            assertEquals(round, world.currentIndex);
            run(1f);
            // the left picture shows word 1 of the pair, the right one word 0
            boolean left = world.wordPairs[round][1].equals(world.words[round]);
            float leftX = hippo.getX() + hippo.getWidth() / 4, rightX = hippo.getX() + hippo.getWidth() * 3 / 4;
            if (!wrongGiven) {
                GdxDevice.tap(left ? rightX : leftX, hippo.getCenterY());
                run(1f);
                assertEquals(round, world.currentIndex);
                assertEquals(1f, world.getIncorrectWeight(), 0);
                wrongGiven = true;
            }
            GdxDevice.tap(left ? leftX : rightX, hippo.getCenterY());
            run(2f);
        }
        assertFinished("AntonymFindHippoGame", level, 66);
    }

    void antonymJigsawFitsEachOppositeToItsWord() throws Exception {
        int level = open("antonym.match.jigsaw", "AntonymMatchJigsawGame");
        AntonymMatchJigsawWorld world = AntonymMatchJigsawGame.getInstance().getWorld();

        Vector2 start = world.entities[0].getPosition().cpy();
        drag(world.entities[0], world.entities[1].getTargetEntity().getCenter());
        assertEquals(start, world.entities[0].getPosition());
        assertEquals(1f, world.getIncorrectWeight(), 0);

        for (int i = 0; i < AntonymMatchJigsawWorld.NUM_PUZZLES; i++) {
            drag(world.entities[i], world.entities[i].getTargetEntity().getCenter());
            assertEquals(world.entities[i].getTargetEntity().getPosition(), world.entities[i].getPosition());
            run(1f);
        }
        assertFinished("AntonymMatchJigsawGame", level, 80);
    }

    void sentenceBlocksGoInTheFramesOfTheirWords() throws Exception {
        int level = open("sentence.match.block", "SentenceMatchBlockGame");
        SentenceMatchBlockWorld world = SentenceMatchBlockGame.getInstance().getWorld();
        run(2f);

        // "I" on the frame of "see" is thrown back
        drag(world.entities[0], world.frames[1].getCenter());
        assertEquals(1f, world.getIncorrectWeight(), 0);
        run(1f);

        for (int sentence = 0; sentence < 2; sentence++) {
            assertEquals(sentence, world.sentenceIndex);
            SentenceMatchBlockEntity[] blocks = world.entities;
            for (SentenceMatchBlockEntity block : blocks) {
                for (SentenceMatchBlockFrame frame : world.frames) {
                    if (frame.getName().equals(block.getName()) && !frame.isSettling) {
                        drag(block, frame.getCenter());
                        assertTrue(frame.isSettling);
                        break;
                    }
                }
            }
            run(4f);
        }
        assertFinished("SentenceMatchBlockGame", level, 88);
    }
}
