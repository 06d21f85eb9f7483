/*
 * Drives the course app from its start through its dialogs, using the CourseStart helpers and the
 * StandInServer held in App.server. Each test seeds the server's cdkeys or promotionId, taps
 * tiles, entities or screen points, and waits with runUntil for the named stack of games to be on
 * screen. The server and CoreConfig.serverUrl are static state shared by all tests, so they are
 * set up before each test and put back after it. purchase swaps the server url only around its buy
 * tap, which lets a test aim that one request at an unreachable address.
 */
package com.obmebex.lms.course.ui.dialog;

import static com.obmebex.lms.course.CourseStart.run;
import static com.obmebex.lms.course.CourseStart.runUntil;
import static com.obmebex.lms.course.CourseStart.tap;
import static com.obmebex.lms.course.CourseStart.tile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lib.gdx.core.CoreConfig;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.lib.gdx.core.ui.dialog.parental.UiDialogParentalWorld;
import com.obmebex.lms.course.CourseStart;
import com.obmebex.lms.course.ui.dialog.caution.UiDialogCautionGame;
import com.obmebex.lms.course.ui.dialog.cdkey.UiDialogCdkeyGame;
import com.obmebex.lms.course.ui.dialog.letterboard.UiDialogLetterboardGame;
import com.obmebex.lms.course.ui.dialog.letterboard.entity.UiDialogLetterboardEntity;
import com.obmebex.lms.course.ui.dialog.listcdkey.UiDialogListcdkeyGame;
import com.obmebex.lms.course.ui.dialog.listcdkey.entity.UiDialogListcdkeyEntity;
import com.obmebex.lms.course.ui.dialog.payment.UiDialogPaymentGame;
import com.obmebex.lms.course.ui.dialog.wordcard.UiDialogWordcardGame;
import com.obmebex.lms.course.ui.dialog.wordcard.entity.UiDialogWordcardWordEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.device.App;
import stubs.device.GdxDevice;
import stubs.server.StandInServer;

/**
 * The dialogs, from the app's start: the cdkey dialog after a purchase, the list of cdkeys in
 * the user centre, the caution of a promotion in the payment dialog, the word cards of the letter
 * board.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Before
    public void start() throws Exception {
        CourseStart.start();
        // The keys are cleared before each test as well as after it, so a test starts with only
        // the keys it adds itself.
        App.server.cdkeys.clear();
    }

    @After
    public void restore() {
        App.server.promotionId = "";
        App.server.cdkeys.clear();
        // The url is also reset here, so a test that stops inside purchase, between its two
        // assignments, cannot leave later tests pointing at the other address.
        CoreConfig.serverUrl = App.server.url();
    }

    /** The entities of a world that are of a type, in the sets (layouts) too. */
    static <T> List<T> all(JadeWorld world, Class<T> type) {
        List<T> found = new ArrayList<T>();
        add(world.getEntityLayer().sorted(), type, found);
        return found;
    }

    private static <T> void add(List<Entity> entities, Class<T> type, List<T> found) {
        for (Entity entity : entities) {
            // A matching entity is added but not descended into, even if it is itself an
            // EntitySet. The contains check keeps an entity that can be reached twice from being
            // listed twice.
            if (type.isInstance(entity) && !found.contains(entity)) {
                found.add(type.cast(entity));
            } else if (entity instanceof EntitySet) {
                add(((EntitySet) entity).getEntities(), type, found);
            }
        }
    }

    static String now(long minutesAgo) {
        // minutesAgo * 60000 turns minutes into milliseconds, so now(6) subtracts 360000 ms from
        // the clock. The time is formatted in the JVM's default zone, with no zone in the text.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutesAgo * 60000));
    }

    /** Asks to buy lesson a2 (billing answers unpaid, which makes a purchase event), the server at that url. */
    static void purchase(String serverUrl) {
        tap(tile("a2"));
        runUntil("UiLessonGame + UiDialogPaymentGame");
        // The dialog runs on for a while after it appears, before its buy button is tapped.
        run(2);
        // Only the tap and the run(2) that follows see this url. The server's own url is restored
        // right after them.
        CoreConfig.serverUrl = serverUrl;
        tap(UiDialogPaymentGame.getInstance().getWorld().findEntity("buy_left"));
        run(2);
        CoreConfig.serverUrl = App.server.url();
    }

    @Test
    public void freshUnusedCdkeyOpensItsDialogAfterAPurchase() {
        // The key with 42 in its third field and the key made six minutes ago both exist before
        // the purchase, and neither of them opens a dialog.
        App.server.cdkeys.add(new StandInServer.Cdkey("USEDKEY1", "english_a", 42, now(1)));
        App.server.cdkeys.add(new StandInServer.Cdkey("OLDKEY01", "english_a", 0, now(6)));
        purchase(App.server.url());
        assertEquals("UiLessonGame", App.screen());

        // no network
        purchase("http://127.0.0.1:1");
        // A request to a closed local port fails; a toast asks the user to check the network
        // connection, and the lesson screen stays alone.
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals("UiLessonGame", App.screen());

        // Only this key, with 0 in its third field and made one minute ago, leads to the cdkey
        // dialog. Its code and course become the dialog's arguments.
        App.server.cdkeys.add(new StandInServer.Cdkey("NEWKEY01", "english_a", 0, now(1)));
        purchase(App.server.url());
        runUntil("UiLessonGame + UiDialogCdkeyGame");
        assertArrayEquals(new String[]{"NEWKEY01", "english_a"}, UiDialogCdkeyGame.getInstance().getArguments());
        run(2);
        // the server refuses the redemption: no success view, the dialog can still be cancelled
        JadeWorld dialog = UiDialogCdkeyGame.getInstance().getWorld();
        assertEquals(1, dialog.findEntity("finish_dialog").getVisibility());
        tap(dialog.findEntity("cancel"));
        // Cancelling closes the dialog and leaves only the lesson screen.
        runUntil("UiLessonGame");
    }

    @Test
    public void userCentreListsTheCdkeys() {
        App.server.cdkeys.add(new StandInServer.Cdkey("NEWKEY01", "english_a", 0, now(1)));
        App.server.cdkeys.add(new StandInServer.Cdkey("USEDKEY1", "english_b", 42, now(60)));
        // This screen point opens the parental gate, as the runUntil below requires.
        GdxDevice.tap(55, 65);
        runUntil("UiLessonGame + UiDialogParentalGame");
        UiDialogParentalWorld gate = UiDialogParentalGame.getInstance().getWorld();
        // Each of the three answers whose user data equals the gate's answer is tapped, which
        // opens the cdkey list.
        for (int i = 0; i < 3; i++) {
            if (gate.findEntity("answer", i).getUserData().equals(gate.answer)) {
                tap(gate.findEntity("answer", i));
            }
        }
        runUntil("UiLessonGame + UiDialogListcdkeyGame");
        run(1);
        List<UiDialogListcdkeyEntity> rows = all(UiDialogListcdkeyGame.getInstance().getWorld(), UiDialogListcdkeyEntity.class);
        // There is one row for each key the test seeded.
        assertEquals(2, rows.size());
        // the unused key's button opens its dialog
        tap(rows.get(0).getEntities().get(3));
        runUntil("UiLessonGame + UiDialogListcdkeyGame + UiDialogCdkeyGame");
        assertArrayEquals(new String[]{"NEWKEY01", "english_a"}, UiDialogCdkeyGame.getInstance().getArguments());
    }

    @Test
    public void promotionDetailsShowTheCaution() {
        App.server.promotionId = "20200306";
        tap(tile("a2"));
        runUntil("UiLessonGame + UiDialogPaymentGame");
        run(2);
        // With a promotion id set, a tap at this point of the payment dialog puts the caution
        // dialog on top of it.
        GdxDevice.tap(1003, 217);
        runUntil("UiLessonGame + UiDialogPaymentGame + UiDialogCautionGame");
        run(1);
        // Cancel closes only the caution and leaves the payment dialog open.
        tap(UiDialogCautionGame.getInstance().getWorld().findEntity("cancel"));
        runUntil("UiLessonGame + UiDialogPaymentGame");
    }

    @Test
    public void letterBoardOpensTheWordCardsThatPlayTheirWords() {
        GdxDevice.tap(1125, 89);
        runUntil("UiLessonGame + UiDialogLetterboardGame");
        // Only the first touchable letter is tapped, because the loop breaks right after the tap.
        for (UiDialogLetterboardEntity letter : all(UiDialogLetterboardGame.getInstance().getWorld(), UiDialogLetterboardEntity.class)) {
            if (letter.isTouchable()) {
                tap(letter);
                break;
            }
        }
        runUntil("UiLessonGame + UiDialogLetterboardGame + UiDialogWordcardGame");
        run(0.5f);
        // the first card of a1 (the free lesson): apple
        UiDialogWordcardWordEntity apple = all(UiDialogWordcardGame.getInstance().getWorld(), UiDialogWordcardWordEntity.class).get(0);
        assertTrue(apple.isTouchable());
        tap(apple);
        // The word's sound is checked straight after the tap, without running any further frames.
        assertTrue(UiDialogWordcardGame.getInstance().getAsset().getSound("apple").isPlaying());
    }
}
