package com.obmebex.lms.course;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lms.course.data.ProgressData;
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
    static class PaidBilling extends PaymentService {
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
                for (Entity entity : UiLessonGame.getInstance().getWorld().getEntityLayer().sorted()) {
                    if (entity instanceof UiLessonEntity && ((UiLessonEntity) entity).getLessonId().equals(lesson)) {
                        tap(entity);
                    }
                }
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

    public static void tap(Entity entity) {
        GdxDevice.tap(entity.getCenterX(), entity.getCenterY());
    }
}
