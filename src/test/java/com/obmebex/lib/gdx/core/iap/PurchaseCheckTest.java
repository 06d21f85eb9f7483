package com.obmebex.lib.gdx.core.iap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.event.listener.PaymentListener;
import com.obmebex.gdx.event.object.PaymentEvent;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.lms.course.CourseMessages;
import com.obmebex.lms.course.data.UserDataManager;
import com.obmebex.lms.course.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lms.course.ui.lesson.UiLessonGame;
import com.obmebex.lms.course.ui.lesson.UiLessonWorld;
import com.obmebex.lms.course.ui.lesson.entity.UiLessonEntity;
import com.obmebex.lms.course.ui.map.outdoor.UiMapOutdoorGame;

import core.base.app.service.PaymentService;
import core.base.app.service.Services;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.device.App;
import stubs.device.GdxDevice;

/**
 * J3: a tap on a lesson tile runs the purchase check, from the app's start (the free lesson a1
 * opening its map: MapTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCheckTest {

    /** Billing that has been paid for everything: set by the test only. */
    static class PaidBilling extends PaymentService {
        @Override
        public boolean isPurchased(String productId) {
            return true;
        }
    }

    private final PaymentService billing = Services.paymentService;
    private UiLessonWorld world;

    public static void run(float seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 30; i++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(33));
            GdxDevice.frames(1);
            Thread.sleep(33);
        }
    }

    public static void runUntil(String screen) throws InterruptedException {
        for (int i = 0; i < 300 && (!App.screen().equals(screen) || GameManager.getInstance().isBusy()); i++) {
            run(0.034f);
        }
        assertEquals(screen, App.screen());
    }

    /** Starts the app and agrees to the permissions if asked; returns the lesson screen. */
    public static UiLessonWorld startToLessonScreen() throws Exception {
        UserDataManager.instance = null;
        App.start();
        run(2);
        if (App.screen().equals("UiLessonGame + UiDialogPermissionGame")) {
            GdxDevice.tap(600, 560);
            run(1);
        }
        runUntil("UiLessonGame");
        return UiLessonGame.getInstance().getWorld();
    }

    @Before
    public void start() throws Exception {
        world = startToLessonScreen();
    }

    @After
    public void restoreBilling() {
        Services.paymentService = billing;
    }

    public static UiLessonEntity tile(UiLessonWorld world, String lessonId) {
        for (Entity entity : world.getEntityLayer().sorted()) {
            if (entity instanceof UiLessonEntity && ((UiLessonEntity) entity).getLessonId().equals(lessonId)) {
                return (UiLessonEntity) entity;
            }
        }
        throw new AssertionError("no tile " + lessonId);
    }

    public static void tap(Entity entity) {
        GdxDevice.tap(entity.getCenterX(), entity.getCenterY());
    }

    @Test
    public void unpaidLessonAsksToPayAndStaysLocked() throws Exception {
        tap(tile(world, "a2"));
        runUntil("UiLessonGame + UiDialogPaymentGame");
        assertArrayEquals(new String[]{"two"}, UiDialogPaymentGame.getInstance().getArguments());
        assertArrayEquals(new String[]{"english_a", "english_bundle"}, UiDialogPaymentGame.getInstance().getArgs());
        run(2);
        final List<PaymentEvent> purchases = new ArrayList<PaymentEvent>();
        Services.events.register(new PaymentListener() {
            @Override
            public void onEvent(PaymentEvent event) {
                purchases.add(event);
            }
        });
        tap(UiDialogPaymentGame.getInstance().getWorld().findEntity("buy_left"));
        runUntil("UiLessonGame");
        run(1);
        assertEquals("english_a", purchases.get(0).productId);
        assertFalse(purchases.get(0).paid);
        assertFalse(Services.paymentService.isPurchased("english_a"));
        tap(tile(world, "a2"));
        runUntil("UiLessonGame + UiDialogPaymentGame");
        run(2);
        tap(UiDialogPaymentGame.getInstance().getWorld().findEntity("cancel"));
        runUntil("UiLessonGame");
    }

    @Test
    public void lastLessonsOfZShowTheMessage() throws Exception {
        // z shows only its first three tiles: a tile of z4 in the place of a4
        world.removeEntity(tile(world, "a4"));
        UiLessonEntity z4 = new UiLessonEntity("z", 3, world.findEntity("icon", 3).getPosition(), null,
                world.getAsset().getTextureRegion("icon_lock"));
        tap(z4);
        run(0.2f);
        assertEquals(CourseMessages.congratulationsMessage, ShadowToast.getTextOfLatestToast());
        assertEquals("UiLessonGame", App.screen());
    }

    @Test
    public void paidLessonDownloadsItsLetterThenOpens() throws Exception {
        Services.paymentService = new PaidBilling();
        UiLessonEntity a2 = tile(world, "a2");
        assertFalse(Gdx.files.local("english/ui/map/outdoor/a2.txt").exists());
        tap(a2);
        for (int i = 0; i < 100 && !Gdx.files.local("english/ui/map/outdoor/a2.txt").exists(); i++) {
            run(0.1f);
        }
        run(0.5f);
        assertTrue(Gdx.files.local("english/ui/map/outdoor/a2.txt").exists());
        assertEquals("UiLessonGame", App.screen());
        tap(a2);
        runUntil("UiMapOutdoorGame");
        assertEquals("a2", UiMapOutdoorGame.getInstance().getArguments()[0]);
    }
}
