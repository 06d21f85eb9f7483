package com.obmebex.lms.course.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lms.course.BaseEnglishWorld;
import com.obmebex.lms.course.catalog.CourseManager;
import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.ProgressManager;
import com.obmebex.lms.course.data.ScoreUtils;
import com.obmebex.lms.course.data.UserDataManager;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.device.App;
import stubs.device.GdxDevice;

/**
 * The app's start up to the lesson screen with the letter a's content installed, and the moves of
 * a player in a course opened from its lesson's map.
 */
final class ObjectCourses {

    private ObjectCourses() {
    }

    static void run(float seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 30; i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(33));
            GdxDevice.frames(1);
            Thread.sleep(33);
        }
    }

    static void runUntil(String screen) throws InterruptedException {
        for (int i = 0; i < 600 && !App.screen().equals(screen); i++) {
            run(0.034f);
        }
        assertEquals(screen, App.screen());
    }

    /** Starts the app, agrees to the permissions and installs the letter's bundle, as its download does. */
    static void startToLessonScreen() throws Exception {
        UserDataManager.instance = null;
        // a course of an earlier test in this sandbox may have left its finish dialog open
        for (JadeGame<?, ?> stage : new ArrayList<JadeGame<?, ?>>(GameManager.getInstance().getStages())) {
            if (stage instanceof DialogGame) {
                GameManager.getInstance().dismissDialog((DialogGame<?, ?>) stage);
            }
        }
        App.start();
        for (int i = 0; i < 600 && !App.screen().startsWith("UiLessonGame"); i++) {
            run(0.034f);
        }
        run(0.5f);
        if (App.screen().equals("UiLessonGame + UiDialogPermissionGame")) {
            GdxDevice.tap(600, 560);
        }
        runUntil("UiLessonGame");
        run(2f);
        Gdx.files.absolute(new File("stubs/server/content/a/english").getAbsolutePath()).copyTo(Gdx.files.local(""));
    }

    /** Starts the course of the lesson as its map's way point does; returns its level. */
    static int open(String lesson, String course, String screen) throws InterruptedException {
        CourseManager courses = CourseManager.getInstance();
        courses.setCurrentCourse(lesson);
        int level = Arrays.asList(courses.getCourseKeys()).indexOf(course);
        courses.setIndex(level);
        GameManager.getInstance().startGame(courses.createCurrentGame());
        runUntil(screen);
        run(1f);
        return level;
    }

    /** Where the middle of the entity's image is (it may be turned about its origin). */
    static Vector2 centre(Entity e) {
        float dx = (e.getWidth() / 2 - e.getOrigin().x) * e.getScale();
        float dy = (e.getHeight() / 2 - e.getOrigin().y) * e.getScale();
        float cos = MathUtils.cosDeg(e.getRotation());
        float sin = MathUtils.sinDeg(e.getRotation());
        return new Vector2(e.getX() + e.getOrigin().x + dx * cos - dy * sin, e.getY() + e.getOrigin().y + dx * sin + dy * cos);
    }

    static void tap(Entity entity, float seconds) throws InterruptedException {
        Vector2 at = centre(entity);
        GdxDevice.tap(at.x, at.y);
        run(seconds);
    }

    /** Drags the entity by its middle to the point, as a finger does. */
    static void drag(Entity entity, Vector2 to, float seconds) throws InterruptedException {
        Vector2 at = centre(entity);
        GdxDevice.drag(at.x, at.y, to.x, to.y, 8);
        run(seconds);
    }

    /** The course has ended: its score is saved, the next level unlocked and the finish dialog up. */
    static void assertFinished(String lesson, String screen, int level, BaseEnglishWorld world) throws InterruptedException {
        runUntil(screen + " + UiDialogFinishGame");
        int score = (int) ScoreUtils.calculatePercentage(world.getCorrectWeight(), world.getIncorrectWeight());
        ProgressData progress = ProgressManager.getInstance().getProgress();
        assertEquals(score, progress.getLessonPerformance(lesson, String.valueOf(level)));
        assertTrue(progress.getGameProgress(lesson) > level);
    }
}
