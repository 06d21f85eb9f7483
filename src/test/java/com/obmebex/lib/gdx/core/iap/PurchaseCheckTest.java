/*
 * Starts the course app up to its lesson screen before each test, then taps lesson tiles to
 * exercise the purchase check. An unpaid lesson opens the payment dialog, and after the buy button
 * it reports an unpaid purchase and stays locked. A tile of course z past its first three lessons
 * shows the congratulations toast and stays on the lesson screen. A paid lesson first downloads
 * its map file and opens its map only on a second tap. One test replaces the billing service, and
 * restoreBilling puts the original back after every test.
 */
package com.obmebex.lib.gdx.core.iap;

import static com.obmebex.lms.course.CourseStart.run;
import static com.obmebex.lms.course.CourseStart.runUntil;
import static com.obmebex.lms.course.CourseStart.tap;
import static com.obmebex.lms.course.CourseStart.tile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.event.listener.PaymentListener;
import com.obmebex.gdx.event.object.PaymentEvent;
import com.obmebex.lms.course.CourseMessages;
import com.obmebex.lms.course.CourseStart;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.device.App;

/**
 * A tap on a lesson tile runs the purchase check, from the app's start (the free lesson a1
 * opening its map: MapTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCheckTest {

    /**
     * Services.paymentService is static and shared by all tests, so the service seen at
     * construction is kept here for restoreBilling to put back.
     */
    private final PaymentService billing = Services.paymentService;
    private UiLessonWorld world;

    @Before
    public void start() throws Exception {
        CourseStart.start();
        world = UiLessonGame.getInstance().getWorld();
    }

    @After
    public void restoreBilling() {
        Services.paymentService = billing;
    }

    @Test
    public void unpaidLessonAsksToPayAndStaysLocked() throws Exception {
        tap(tile("a2"));
        // The payment dialog opens over the lesson screen with two as its argument, offering
        // english_a and english_bundle.
        runUntil("UiLessonGame + UiDialogPaymentGame");
        assertArrayEquals(new String[]{"two"}, UiDialogPaymentGame.getInstance().getArguments());
        assertArrayEquals(new String[]{"english_a", "english_bundle"}, UiDialogPaymentGame.getInstance().getArgs());
        run(2);
        final List<PaymentEvent> purchases = new ArrayList<PaymentEvent>();
        // Registered only after the dialog is up, so the list collects just the events that follow
        // the tap on buy_left.
        Services.events.register(new PaymentListener() {
            @Override
            public void onEvent(PaymentEvent event) {
                purchases.add(event);
            }
        });
        tap(UiDialogPaymentGame.getInstance().getWorld().findEntity("buy_left"));
        runUntil("UiLessonGame");
        run(1);
        // The purchase event is for english_a with paid false, and the product stays unpurchased.
        // A second tap on the tile therefore shows the dialog again, and cancel closes it back to
        // the lesson screen.
        assertEquals("english_a", purchases.get(0).productId);
        assertFalse(purchases.get(0).paid);
        assertFalse(Services.paymentService.isPurchased("english_a"));
        tap(tile("a2"));
        runUntil("UiLessonGame + UiDialogPaymentGame");
        run(2);
        tap(UiDialogPaymentGame.getInstance().getWorld().findEntity("cancel"));
        runUntil("UiLessonGame");
    }

    @Test
    public void lastLessonsOfZShowTheMessage() throws Exception {
        // z shows only its first three tiles: a tile of z4 in the place of a4
        world.removeEntity(tile("a4"));
        UiLessonEntity z4 = new UiLessonEntity("z", 3, world.findEntity("icon", 3).getPosition(), null,
                world.getAsset().getTextureRegion("icon_lock"));
        tap(z4);
        run(0.2f);
        assertEquals(CourseMessages.congratulationsMessage, ShadowToast.getTextOfLatestToast());
        assertEquals("UiLessonGame", App.screen());
    }

    @Test
    public void paidLessonDownloadsItsLetterThenOpens() throws Exception {
        // PaidBilling reports every product as purchased, so tapping the tile starts the download
        // instead of the payment dialog.
        Services.paymentService = new CourseStart.PaidBilling();
        UiLessonEntity a2 = tile("a2");
        assertFalse(Gdx.files.local("english/ui/map/outdoor/a2.txt").exists());
        tap(a2);
        // Up to 100 runs of 0.1 seconds wait for the download to write a2.txt. The half second
        // after the loop lets the screen settle, still on the lesson screen. The second tap then
        // opens the map with a2 as its first argument.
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
