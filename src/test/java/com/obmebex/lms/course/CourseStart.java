package com.obmebex.lms.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lms.course.data.ProgressData;
import com.obmebex.lms.course.data.ScoreUtils;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.ui.lesson.UiLessonGame;
import com.obmebex.lms.course.ui.lesson.entity.UiLessonEntity;
import com.obmebex.lms.course.ui.map.outdoor.UiMapOutdoorGame;

import core.base.app.service.PaymentService;
import core.base.app.service.Services;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import stubs.device.App;
import stubs.device.GdxDevice;

/**
 * Starts the app (stubs.device.App: the server stand-in, LmsEnglishActivity) up to the lesson
 * screen, and opens a course as the user does: the lesson's tile, then the course's way point on
 * the lesson's map.
 */
public final class CourseStart {

    private CourseStart() {
    }

    public static void start() throws Exception {
        UserDataManager.instance = null;
        App.start();
        run(2);
        // a dialog left open by an earlier test, the permission dialog of a first start
        for (JadeGame<?, ?> game : GameManager.getInstance().getStages()) {
            if (game instanceof DialogGame && !App.screen().endsWith("UiDialogPermissionGame")) {
                ((DialogGame<?, ?>) game).dismiss();
            }
        }
        if (App.screen().endsWith("UiDialogPermissionGame")) {
            GdxDevice.tap(600, 560);
        }
        for (int i = 0; i < 100 && (!App.screen().equals("UiLessonGame") || GameManager.getInstance().isBusy()); i++) {
            run(0.1f);
        }
        run(1);
    }

    /** Billing that has been paid for everything: set by the tests only, while a lesson's tile is tapped. */
    public static class PaidBilling extends PaymentService {
        @Override
        public boolean isPurchased(String productId) {
            return true;
        }
    }

    /**
     * Opens the course of that level of the lesson from the lesson's map, the way point unlocked:
     * the lesson paid for by the test's billing and its letter's content downloaded, as its tile does.
     */
    public static JadeGame<?, ?> open(String lesson, int level) {
        ProgressData progress = UserDataManager.getInstance().getProgressData();
        progress.setGameProgress(lesson, Math.max(level, progress.getGameProgress(lesson)));
        PaymentService billing = Services.paymentService;
        Services.paymentService = new PaidBilling();
        try {
            for (int i = 0; i < 60 && !App.screen().equals("UiMapOutdoorGame"); i++) {
                tap(tile(lesson));
                run(1);
            }
        } finally {
            Services.paymentService = billing;
        }
        for (int i = 0; i < 100 && (!App.screen().equals("UiMapOutdoorGame") || GameManager.getInstance().isBusy()
                || UiMapOutdoorGame.getInstance().getWorld() == null); i++) {
            run(0.1f);
        }
        run(1);
        tap(UiMapOutdoorGame.getInstance().getWorld().wayPoints[level]);
        run(2.5f);
        return GameManager.getInstance().getCurrentGame();
    }

    /** The lesson's tile on the lesson screen. */
    public static UiLessonEntity tile(String lesson) {
        for (Entity entity : UiLessonGame.getInstance().getWorld().getEntityLayer().sorted()) {
            if (entity instanceof UiLessonEntity && ((UiLessonEntity) entity).getLessonId().equals(lesson)) {
                return (UiLessonEntity) entity;
            }
        }
        throw new AssertionError("no tile " + lesson);
    }

    /** Frames until the screen shows these games and takes input (at most 20 seconds). */
    public static void runUntil(String screen) {
        for (int i = 0; i < 200 && (!App.screen().equals(screen) || GameManager.getInstance().isBusy()); i++) {
            run(0.1f);
        }
        assertEquals(screen, App.screen());
    }

    /**
     * Frames until the course's finish dialog is up (at most 20 seconds); checks that the lesson's
     * next level is unlocked and returns the score saved for the level.
     */
    public static int finished(String lesson, int level) {
        for (int i = 0; i < 200 && !App.screen().endsWith(" + UiDialogFinishGame"); i++) {
            run(0.1f);
        }
        assertTrue(App.screen(), App.screen().endsWith(" + UiDialogFinishGame"));
        ProgressData progress = UserDataManager.getInstance().getProgressData();
        assertTrue(progress.getGameProgress(lesson) > level);
        return progress.getLessonPerformance(lesson, String.valueOf(level));
    }

    /** The score of the answers given in the course's world, as the course saves it. */
    public static int score(BaseEnglishWorld world) {
        return (int) ScoreUtils.calculatePercentage(world.getCorrectWeight(), world.getIncorrectWeight());
    }

    /**
     * Frames for that many seconds of real time (timers and tweens run on it), the device's clock
     * (media players) going along.
     */
    public static void run(float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        long last = System.currentTimeMillis();
        while (last < end) {
            GdxDevice.frames(1);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
        }
    }

    /** A drag of the finger from the centre of one entity to the centre of another. */
    public static void drag(Entity from, Entity to) {
        GdxDevice.drag(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), 4);
    }

    /** A drag of the finger from the middle of an entity's image to a point. */
    public static void drag(Entity from, Vector2 to) {
        Vector2 at = centre(from);
        GdxDevice.drag(at.x, at.y, to.x, to.y, 4);
    }

    /** The middle of the entity's image, turned and scaled about its origin. */
    public static Vector2 centre(Entity e) {
        float dx = (e.getWidth() / 2 - e.getOrigin().x) * e.getScale();
        float dy = (e.getHeight() / 2 - e.getOrigin().y) * e.getScale();
        float cos = MathUtils.cosDeg(e.getRotation());
        float sin = MathUtils.sinDeg(e.getRotation());
        return new Vector2(e.getX() + e.getOrigin().x + dx * cos - dy * sin, e.getY() + e.getOrigin().y + dx * sin + dy * cos);
    }

    public static void tap(Entity entity) {
        GdxDevice.tap(entity.getCenterX(), entity.getCenterY());
    }
}
